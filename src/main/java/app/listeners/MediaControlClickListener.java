package app.listeners;

import android.content.Intent;
import android.support.v4.media.session.MediaControllerCompat;
import android.view.View;

import app.notification.NotificationOverlay;

/**
 * In modes 0 and 1, target must be a MediaControllerCompat.TransportControls. In every other mode, owner must be a
 * NotificationOverlay and target a package-name String.
 */
public final class MediaControlClickListener implements View.OnClickListener {
    public final int mode;
    public final Object owner;
    public final Object target;

    public MediaControlClickListener(int mode, Object owner, Object target) {
        this.mode = mode;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                ((MediaControllerCompat.TransportControls) target).skipToPrevious();
                return;
            case 1:
                ((MediaControllerCompat.TransportControls) target).skipToNext();
                return;
            default:
                NotificationOverlay notificationOverlay = (NotificationOverlay) this.owner;
                // refreshing is cleared before dismiss(), so dismiss() runs with the flag
                // already false.
                notificationOverlay.refreshing = false;
                notificationOverlay.dismiss();
                Intent launchIntentForPackage = notificationOverlay.context.getPackageManager().getLaunchIntentForPackage((String) target);
                // getLaunchIntentForPackage returns null for a package that is not installed or
                // has no launcher activity. In that case the overlay is still dismissed but
                // nothing opens.
                if (launchIntentForPackage != null) {
                    // FLAG_ACTIVITY_NEW_TASK is required here because the overlay's context may
                    // not be an Activity.
                    launchIntentForPackage.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    notificationOverlay.context.startActivity(launchIntentForPackage);
                    return;
                }
                return;
        }
    }
}
