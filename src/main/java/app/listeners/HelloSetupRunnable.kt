package app.listeners

import android.os.Handler
import android.os.Looper
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.activity_settings.HelloActivity

/**
 * HelloSetupRunnable
 *
 * Runnable utilized in HelloActivity to manage setup status text transitions.
 * Shows a setup delay before letting the user tap the screen.
 */
class HelloSetupRunnable(val activity: HelloActivity, val action: Int) : Runnable {

    /**
     * Logic block for the runnable.
     * - Action 0: Shows "Setting Up..." and schedules transition to Action 1.
     * - Any other action: Displays "Tap to start" and enables user interaction.
     */
    override fun run() {
        // Action 0 shows the first status and then, 5000 ms later, posts action 1 on the main
        // looper. Action 1 schedules nothing, so the chain ends there.
        when (action) {
            0 -> {
                activity.binding.statusText.setText("Setting Up...")
                // Delay for 5 seconds before showing the next status step
                Handler(Looper.getMainLooper()).postDelayed(HelloSetupRunnable(activity, 1), 5000L)
            }
            else -> {
                activity.binding.statusText.setText("Tap on screen to start explore Launcher OS")
                // Enable touch interaction once setup is visually "complete"
                if (activity.binding.statusText.text.equals("Tap on screen to start explore Launcher OS")) {
                    activity.binding.container.isClickable = true
                    activity.binding.container.setEnabled(true)
                    activity.binding.container.setFocusable(true)
                }
            }
        }
    }
}
