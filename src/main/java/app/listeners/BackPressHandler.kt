/*
 * Handles a back press on the premium upgrade screen by branching on the screen's launchSource
 * string: "intro" opens InfoAct, "splash" opens LanguageAct, and any other value only closes the
 * screen.
 */
package app.listeners

import android.content.Intent
import androidx.activity.OnBackPressedCallback
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.activity_settings.InfoAct
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.activity_settings.LanguageAct
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.activity_settings.UpgradeToPremiumActivity

/**
 * Back press on the upgrade screen: opens the next screen that fits where it
 * was launched from, then closes it.
 */
class BackPressHandler(
    val activity: UpgradeToPremiumActivity,
) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        // The callback is enabled from construction, so it takes over back handling, and every
        // branch finishes the activity.
        when (activity.launchSource) {
            "intro" -> {
                activity.startActivity(Intent(activity, InfoAct::class.java))
                activity.finish()
            }

            "splash" -> {
                activity.startActivity(Intent(activity, LanguageAct::class.java))
                activity.finish()
            }

            else -> {
                activity.finish()
            }
        }
    }
}
