/*
 * Reports a failed city lookup for a GeocodeTask: mode 0 does nothing, and any other mode shows a
 * short "Failed to get city name" toast using that task's activity as the context.
 */
package app.launcher;

import android.widget.Toast;

public final class ToastRunnable implements Runnable {
    private final int mode;
    private final GeocodeTask owner;

    public ToastRunnable(GeocodeTask geocodeTask, int mode) {
        this.mode = mode;
        this.owner = geocodeTask;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (mode) {
            case 0:
                break;
            default:
                Toast.makeText(this.owner.activity, "Failed to get city name", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
