package events;

import user.UserProfile;

/**
 * An event of type 600, carrying the package name and user profile it concerns.
 */
public final class PackageAddedEvent extends LauncherEvent {
    public final String packageName;
    public final UserProfile user;

    public PackageAddedEvent(String packageName, UserProfile user) {
        super(600);
        this.packageName = packageName;
        this.user = user;
    }
}
