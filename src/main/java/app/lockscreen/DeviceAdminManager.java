/*
 * Holds shared lock state in one lazily created instance, beside static device-policy handles that
 * other code reads, as the passcode keypad does when it calls lockNow.
 */
package app.lockscreen;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;

public final class DeviceAdminManager {
    public static DeviceAdminManager instance;
    public static ComponentName componentName;
    public static DevicePolicyManager devicePolicyManager;
    public String calculatorPackage;
    public String pendingPasscode;
    public boolean locked;

    public DeviceAdminManager() {

    }

    public static DeviceAdminManager getInstance() {
        if (instance == null) {
            instance = new DeviceAdminManager();
        }
        return instance;
    }
}
