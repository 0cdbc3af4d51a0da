/*
 * A lazily made singleton that holds the last media session's objects as plain fields. getInstance
 * is synchronized, so every thread gets the same holder. The fields themselves are read and
 * written without any locking.
 */
package media;

/**
 * The media session that the notification listener last saw (from a notification's
 * android.mediaSession extra), shared with the lock screen and the control centre.
 */
public final class MediaControllerHolder {
    private static MediaControllerHolder instance;

    /** The session's MediaControllerCompat. */
    public Object controller;
    /** The session's MediaSessionCompat.Token. */
    public Object sessionToken;
    public String packageName;
    /** The PlaybackStateCompat read when the session was stored. */
    public Object playbackState;

    public static synchronized MediaControllerHolder getInstance() {
        if (instance == null) {
            instance = new MediaControllerHolder();
        }
        return instance;
    }
}
