/*
 * Is a lazily made process-wide singleton. post always goes through the main looper, so even a
 * call on the main thread is deferred to a later loop pass, and the handler is read at delivery
 * time, not at post time. An event meets either a Listener or the pending queue, never both.
 */
package events;

import android.os.Handler;
import android.os.Looper;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Hands launcher events to the home screen's handler on the main thread. While no handler is
 * attached, events wait in pending, and the home screen replays them when it attaches.
 */
public final class EventQueue {
    /** Receives the events; the home screen's LauncherEventCallback. */
    public interface Listener {
        void onEvent(Object event);
    }

    private static EventQueue instance;

    /**
     * Volatile, so a handler set on any thread is seen by the main-thread runnable. Any object
     * that is not a Listener counts as no handler.
     */
    public volatile Object handler;
    /**
     * Holds events in arrival order until the home screen drains them; this class never empties
     * it.
     */
    public final Queue<LauncherEvent> pending = new ConcurrentLinkedQueue<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Synchronized, so two first callers cannot each make an instance.
     */
    public static synchronized EventQueue getInstance() {
        if (instance == null) instance = new EventQueue();
        return instance;
    }

    public void post(LauncherEvent event) {
        mainHandler.post(() -> {
            Object h = handler;
            // Checked per event, so events posted before a handler attaches but delivered after it
            // go straight to the handler.
            if (h instanceof Listener) ((Listener) h).onEvent(event);
            else pending.add(event);
        });
    }
}
