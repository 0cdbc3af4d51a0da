/*
 * Routes taps on the info screen by the action number passed in. Action 0 logs a
 * "welcome_click_next" analytics event, chooses the next screen from a stored flag, clears the
 * first-time-welcome flag and closes this screen. Every other action opens the privacy policy
 * page. The tap timestamp and preferences live on the activity, not in the listener.
 */
package app.listeners

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.widget.Toast
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.MyApplication
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.activity_settings.HelloActivity
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.activity_settings.InfoAct
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.activity_settings.MainScreenAct
import com.aldevan.os.androidtoiosapp.micontrolcenter.R

class InfoClickListener(val activity: InfoAct, val action: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                val myApplicationInstance = MyApplication.instance!!
                myApplicationInstance.logAnalyticsEvent(
                    Bundle(),
                    "welcome_click_next"
                )
                Log.e(
                    "EventRegister",
                    "InfoActivity --> addListener --> btnGetStart --> onClick --> welcome_click_next"
                )
                // A missing is_hello_screen_open key counts as false, so a first run goes to
                // HelloActivity; only a stored true opens MainScreenAct instead.
                val intent = if (activity.prefs.getBoolean("is_hello_screen_open", false)) {
                    Intent(activity, MainScreenAct::class.java)
                } else {
                    Intent(activity, HelloActivity::class.java)
                }
                activity.prefs.putBoolean(
                    "user_enter_first_time_in_welcome", false
                )
                activity.startActivity(intent)
                activity.finish()
            }
            else -> {
                // Ignore repeated taps within one second
                if (SystemClock.elapsedRealtime() - activity.lastClickTime >= 1000L) {
                    // The timestamp is stored before the launch, so a tap whose launch fails still
                    // blocks taps for the next second; e.g. taps at 5000 ms and 5600 ms differ by
                    // 600, so the second is dropped, while one at 6100 ms passes.
                    activity.lastClickTime = SystemClock.elapsedRealtime()
                    try {
                        val privacyIntent = Intent(Intent.ACTION_VIEW).apply {
                            data = Uri.parse("https://policy.example/home")
                        }
                        activity.startActivity(privacyIntent)
                    } catch (e: Exception) {
                        // Reached when startActivity throws, such as when no installed app handles
                        // the view intent, so the user sees a short toast instead of a crash.
                        Toast.makeText(activity, activity.getString(R.string.privacy_err), Toast.LENGTH_SHORT).show()
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}
