/*
 * Pairs a user profile's serial number with its UserHandle and compares profiles by serial only.
 */
package user;

import android.os.UserHandle;

/** A user profile (the main user or a work profile) by its serial number and handle. */
public final class UserProfile {
    public final long serial;
    public final UserHandle handle;

    public UserProfile(long serial, UserHandle handle) {
        this.serial = serial;
        this.handle = handle;
    }

    public UserHandle getRealHandle() {
        return handle;
    }

    public boolean isSameUser(UserProfile other) {
        // A null other is never the same user, and two different handle objects with one serial
        // still match.
        return other != null && other.serial == serial;
    }
}
