/* Stand-in for Pangle's thread pools (not served by any registry here): one shared cached pool of daemon threads. */
package com.bytedance.sdk.component.me;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Gv {
    private static final ExecutorService POOL = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "background-task");
        thread.setDaemon(true);
        return thread;
    });

    private Gv() {
    }

    public static ExecutorService cMp() {
        return POOL;
    }

    public static void yeq(Runnable task) {
        POOL.execute(task);
    }
}
