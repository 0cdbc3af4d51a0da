/*
 * Runs a media browser service whose media session takes media button and transport-control
 * events. onCreate builds the session, publishes its token and points media buttons back at this
 * service; onStartCommand hands those intents to the session; onDestroy releases it once. Browsing
 * exposes one root with no children.
 */
package com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.services;

import android.app.PendingIntent;
import android.content.Intent;
import android.media.session.MediaSession;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.MediaSessionCallback;
import android.util.Log;

import androidx.media.MediaBrowserServiceCompat;
import androidx.media.session.MediaButtonReceiver;

public class IOSMediaBrowserService extends MediaBrowserServiceCompat {

    /**
     * Keeps the session from being released twice if onDestroy runs again.
     */
    public boolean released = false;
    public MediaSessionCompat mediaSession;

    @Override
    public final void onCreate() {
        super.onCreate();
        try {
            mediaSession = new MediaSessionCompat(this, "IOSMediaBrowserService");
            // Publishing the token lets connected browser clients build controllers for this
            // session.
            setSessionToken(mediaSession.getSessionToken());

            if (mediaSession == null) {
                Log.e("IOSMediaBrowserService", "MediaSession failed to initialize.");
                stopSelf();
            }
            Intent mediaButtonIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
            mediaButtonIntent.setClass(this, IOSMediaBrowserService.class);

            PendingIntent mediaButtonPendingIntent;
            // Android 12 and later reject PendingIntents without an explicit mutability flag, so
            // the newer branch marks it immutable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                mediaButtonPendingIntent = PendingIntent.getService(
                        this,
                        0,
                        mediaButtonIntent,
                        PendingIntent.FLAG_IMMUTABLE
                );
            } else {
                mediaButtonPendingIntent = PendingIntent.getService(
                        this,
                        0,
                        mediaButtonIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                );
            }
            mediaSession.setCallback(new MediaSessionCallback(this, 2));
            mediaSession.setFlags(MediaSession.FLAG_HANDLES_MEDIA_BUTTONS | MediaSession.FLAG_HANDLES_TRANSPORT_CONTROLS);
            mediaSession.setMediaButtonReceiver(mediaButtonPendingIntent);
        } catch (Exception e) {
            // Failures are only logged, so the service keeps running with whatever part of the
            // session was already set up.
            Log.e("TAG", "onCreate: " + e.getMessage());
        }
    }

    @Override
    public final void onDestroy() {
        if (mediaSession != null && !released) {
            mediaSession.release();
            mediaSession = null;
            released = true;
        }
        super.onDestroy();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // Media button intents sent through the PendingIntent from onCreate are turned into key
        // events for the session's callback here.
        MediaButtonReceiver.handleIntent(mediaSession, intent);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public final BrowserRoot onGetRoot(String clientPackageName, int clientUid, Bundle rootHints) {
        // Every client, whatever its package or uid, gets the same root id.
        return new BrowserRoot("root", null);
    }

    @Override
    public final void onLoadChildren(String parentId, Result result) {
        result.sendResult(null);
    }
}
