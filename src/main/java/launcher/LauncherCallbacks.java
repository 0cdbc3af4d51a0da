package launcher;

/** Marks the activity that shows the launcher's items: the home screen. */
public interface LauncherCallbacks {
}
