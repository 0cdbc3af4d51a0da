/*
 * Runnable that, for kind 1, lets the screen move on through onNextAction; other kinds do nothing
 * when run.
 */
package android.support.v4.media;

import com.ads.qtonz.admob.AppOpenManager;

import app.callbacks.AdCallback;

/**
 * The app's deferred ad step. Kind 1: no network, so no open ad can
 * come: the screen goes on.
 */
public final class NoOpenAdTask implements Runnable {
    private final int kind;
    private final AppOpenManager manager;
    private final AdCallback callback;

    public NoOpenAdTask(int kind, AppOpenManager manager, AdCallback callback) {
        this.kind = kind;
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (kind == 1) {
            callback.onNextAction();
        }
    }
}
