package events;

import user.UserProfile;

/**
 * An event of type 602, carrying the removed package's name and the user profile it belonged to.
 */
public final class PackageRemovedEvent extends LauncherEvent {
    public final String packageName;
    public final UserProfile user;

    public PackageRemovedEvent(String packageName, UserProfile user) {
        super(602);
        this.packageName = packageName;
        this.user = user;
    }
}
