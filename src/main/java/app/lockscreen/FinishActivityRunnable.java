/*
 * Closes a passcode activity when run; both action values lead to the same finish call, so the
 * action code never changes the outcome.
 */
package app.lockscreen;

import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.lockscreen.PasscodeAct;

public final class FinishActivityRunnable implements Runnable {
    public final int action;
    public final PasscodeAct activity;

    public FinishActivityRunnable(PasscodeAct activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                activity.finish();
                return;
            default:
                activity.finish();
        }
    }
}
