/*
 * Treats a swipe longer than 100 pixels in any direction on the lock screen as an unlock. It marks
 * the passcode unlocked, asks the keyguard to dismiss and clears the shared locked flag. When a
 * passcode is stored and skipPasscode is false, it also opens the passcode activity. It then
 * finishes its own activity. The handled flag makes this happen at most once per listener.
 */
package app.lockscreen;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.lockscreen.LockScreenAct;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.lockscreen.PasscodeAct;

import app.launcher.KeyguardDismissListener;

public final class SwipeUnlockTouchListener implements View.OnTouchListener {
    public float downX;
    public float downY;
    public float upX;
    /**
     * Once set, this flag is never reset, so later swipes on the same listener only consume the
     * event.
     */
    public boolean handled = false;
    public final Activity activity;
    /**
     * When true, unlock returns before the stored passcode is checked, so no passcode screen
     * opens.
     */
    public final boolean skipPasscode;

    public SwipeUnlockTouchListener(Activity activity, boolean skipPasscode) {
        this.activity = activity;
        this.skipPasscode = skipPasscode;
    }

    public final void unlock() {
        // The static flag is set first, so it is true even when no KeyguardManager is available.
        LockScreenAct.passcodeUnlocked = true;
        KeyguardManager keyguardManager = activity.getSystemService(KeyguardManager.class);
        if (keyguardManager != null) {
            // The dismiss-keyguard window flag is added only while the keyguard is locked, but the
            // dismiss request below runs either way; requestDismissKeyguard needs API level 26.
            if (keyguardManager.isKeyguardLocked()) {
                com.facebook.internal.AppLog.debug("BroadcastReceiverLock-Screen Locked");
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
            }
            keyguardManager.requestDismissKeyguard(activity, new KeyguardDismissListener(this, 3));
        }
        // Clears the flag on the shared DeviceAdminManager, creating the instance if needed.
        DeviceAdminManager.getInstance().locked = false;
        SharedPreferences sharedPreferences = activity.getSharedPreferences("passcode", Context.MODE_PRIVATE);
        if (this.skipPasscode) {
            return;
        }
        // A passcode counts as set when passcodeValue exists in the passcode prefs; its value is
        // not checked here.
        if (sharedPreferences.getString("passcodeValue", null) != null) {
            Intent intent = new Intent(activity, PasscodeAct.class);
            // These flags bring an existing PasscodeAct to the front or reuse the top one instead
            // of stacking a new copy, and suppress the transition animation.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            activity.startActivity(intent);
        }
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            this.downX = motionEvent.getX();
            this.downY = motionEvent.getY();
            return true;
        }
        if (action != MotionEvent.ACTION_UP) {
            return false;
        }
        this.upX = motionEvent.getX();
        float y = motionEvent.getY();
        float deltaX = this.downX - this.upX;
        // Down minus up, as in the cancel listener: down at y 900 and up at y 300 give deltaY 600,
        // a bottom-to-top swipe.
        float deltaY = this.downY - y;
        // Horizontal is checked first, so a long diagonal swipe unlocks through the horizontal
        // branch; both directions behave the same.
        if (Math.abs(deltaX) > 100.0f) {
            if (deltaX < 0.0f) {
                com.facebook.internal.AppLog.debug("ActivitySwipeDetector LeftToRightSwipe!");
                if (!this.handled) {
                    this.handled = true;
                    unlock();
                    // The activity is finished right after unlock, even when unlock has just
                    // started the passcode screen.
                    activity.finish();
                }
                // The event is consumed even when the swipe was already handled earlier.
                return true;
            }
            if (deltaX > 0.0f) {
                com.facebook.internal.AppLog.debug("ActivitySwipeDetector RightToLeftSwipe!");
                if (!this.handled) {
                    this.handled = true;
                    unlock();
                    activity.finish();
                }
                return true;
            }
        } else {
            com.facebook.internal.AppLog.debug("ActivitySwipeDetector Swipe was only " + Math.abs(deltaX) + " long horizontally, need at least 100");
        }
        if (Math.abs(deltaY) > 100.0f) {
            if (deltaY < 0.0f) {
                com.facebook.internal.AppLog.debug("ActivitySwipeDetector onTopToBottomSwipe!");
                if (!this.handled) {
                    this.handled = true;
                    unlock();
                    activity.finish();
                }
                return true;
            }
            if (deltaY > 0.0f) {
                com.facebook.internal.AppLog.debug("ActivitySwipeDetector onBottomToTopSwipe!");
                if (!this.handled) {
                    this.handled = true;
                    unlock();
                    activity.finish();
                }
                return true;
            }
        } else {
            com.facebook.internal.AppLog.debug("ActivitySwipeDetector Swipe was only " + Math.abs(deltaY) + " long vertically, need at least 100");
        }
        // Taps and swipes of 100 pixels or less on both axes fall through unconsumed and unlock
        // nothing.
        return false;
    }
}
