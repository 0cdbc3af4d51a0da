/* Stand-in for Pangle's prioritised task (not served by any registry here): a FutureTask with a priority and a kind. */
package com.bytedance.sdk.component.me;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public class sVK<V> extends FutureTask<V> {
    private final int priority;
    private final int kind;

    public sVK(Callable<V> callable, int priority, int kind) {
        super(callable);
        this.priority = priority;
        this.kind = kind;
    }
}
