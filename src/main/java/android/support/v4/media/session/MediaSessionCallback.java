/*
 * Session callback subclass that overrides no methods; owner and kind are only kept as they were
 * given to the constructor.
 */
package android.support.v4.media.session;

/**
 * The media browser service's session callback. It keeps
 * MediaSessionCompat.Callback's handling: a media button event becomes the matching onPlay,
 * onPause, onSkipToNext ... call, which the service, holding no player, leaves without effect.
 */
public final class MediaSessionCallback extends MediaSessionCompat.Callback {
    public final Object owner;
    public final int kind;

    public MediaSessionCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
