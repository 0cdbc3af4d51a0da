package events;

/** A change the home screen applies: 600 package added, 601 updated, 602 removed, 801 reload all. */
public class LauncherEvent {
    /**
     * Holds the event's code, which is one of the values listed in the class comment.
     */
    public final int type;

    public LauncherEvent(int type) {
        this.type = type;
    }
}
