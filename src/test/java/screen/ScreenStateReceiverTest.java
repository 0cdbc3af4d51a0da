/*
 * Checks that ScreenStateReceiver reacts to ACTION_SCREEN_OFF by marking the DeviceAdminManager
 * singleton as locked and starting LockScreenAct.
 */
package screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.lockscreen.LockScreenAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.lockscreen.DeviceAdminManager;

@RunWith(RobolectricTestRunner.class)
public class ScreenStateReceiverTest {
    @Test
    public void screenOffPutsUpTheLockScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // The receiver is called directly with the application as context; no registration or
        // broadcast is involved.
        new ScreenStateReceiver().onReceive(app, new Intent(Intent.ACTION_SCREEN_OFF));
        assertTrue(DeviceAdminManager.getInstance().locked);
        // getNextStartedActivity hands back the earliest started intent not yet read, which must
        // target LockScreenAct.
        assertEquals(LockScreenAct.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
