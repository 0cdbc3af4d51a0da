package events;

import user.UserProfile;

/**
 * An event of type 601, carrying the updated package's name and the user profile concerned.
 */
public final class PackageUpdatedEvent extends LauncherEvent {
    public final String packageName;
    public final UserProfile user;

    public PackageUpdatedEvent(String packageName, UserProfile user) {
        super(601);
        this.packageName = packageName;
        this.user = user;
    }
}
