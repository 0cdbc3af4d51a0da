package user;

import android.os.UserHandle;

/** A device user (profile) whose apps the launcher shows: its serial number and handle. */
public final class UserProfile {
    public final long serialNumber;
    public final UserHandle handle;

    public UserProfile(long serialNumber, UserHandle handle) {
        this.serialNumber = serialNumber;
        this.handle = handle;
    }

    public UserHandle getRealHandle() {
        return handle;
    }

    /** The serial number identifies a user for as long as it exists. */
    public boolean isSameUser(UserProfile other) {
        return other != null && other.serialNumber == serialNumber;
    }
}
