/*
 * Runnable that calls the callback's onNextAction when run with kind 7; every other kind does
 * nothing.
 */
package androidx.camera.core.impl;

import app.callbacks.AdCallback;

/** The app's ad timeout. Kind 7: the open ad did not come in time, so the screen goes on. */
public final class AdTimeoutTask implements Runnable {
    private final AdCallback callback;
    private final int kind;

    public AdTimeoutTask(AdCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 7) {
            callback.onNextAction();
        }
    }
}
