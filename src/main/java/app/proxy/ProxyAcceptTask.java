/*
 * Wraps another Runnable and runs it on the calling thread, so the pool thread stays busy for as
 * long as the accept loop lasts.
 */
package app.proxy;

/** Runs the local proxy's start and accept loop on a pool thread. */
public final class ProxyAcceptTask implements Runnable {
    private final Runnable serverTask;

    public ProxyAcceptTask(Runnable serverTask) {
        this.serverTask = serverTask;
    }

    @Override
    public void run() {
        serverTask.run();
    }
}
