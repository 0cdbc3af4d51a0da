/*
 * Listens to posted notifications, clears them unless the posted one carries a media session, and
 * forwards the active notification list to a shared overlay. A secure setting keyed by the last
 * segment of MyApplication.badgingUri decides whether the overlay gets the real list or an empty
 * one, and when that setting suppresses while the listener is connected, the service asks to be
 * unbound. onCreate must run first: it sets up the overlay and context and registers the observer
 * that onDestroy removes.
 */
package com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.notification;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.facebook.internal.AppLog;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.MyApplication;

import app.notification.NotificationOverlay;

import observer.ContentChangeObserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class NotificationService extends NotificationListenerService {
    public NotificationOverlay notificationOverlay;
    public Context appContext;
    /**
     * Static, so its value is shared by all instances; set only by the connect and disconnect
     * callbacks.
     */
    public static boolean listenerConnected;

    public boolean notificationsSuppressed;

    /**
     * Registered on badgingUri in onCreate and unregistered in onDestroy.
     */
    public final ContentChangeObserver settingsObserver = new ContentChangeObserver(this, new Handler(), 1);

    public final void refreshListenerState() {
        try {
            ContentResolver contentResolver = getContentResolver();
            String badgingKey = MyApplication.badgingUri.getLastPathSegment();
            // A missing setting defaults to 1, which means not suppressed; a stored 0, for
            // example, makes notificationsSuppressed true.
            notificationsSuppressed = Settings.Secure.getInt(contentResolver, badgingKey, 1) != 1;

            if (notificationsSuppressed && listenerConnected) {
                // Unbinding only applies while connected; after it, no callbacks arrive until the
                // listener is rebound.
                requestUnbind();
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        try {
            // One overlay instance is kept in a static field and shared, so a recreated service
            // reuses it.
            if (NotificationOverlay.instance == null)
                NotificationOverlay.instance = new NotificationOverlay();
            notificationOverlay = NotificationOverlay.instance;
            appContext = this.getApplicationContext();
            getContentResolver().registerContentObserver(
                    MyApplication.badgingUri,
                    false,
                    settingsObserver
            );
            // Reads the setting once at startup so suppression holds before any notification
            // arrives.
            refreshListenerState();
        } catch (Exception ignored) {

        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        getContentResolver().unregisterContentObserver(settingsObserver);
    }

    @Override
    public final void onListenerConnected() {
        listenerConnected = true;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // Ask the system to recreate the service if it gets killed
        return START_STICKY;
    }

    @Override
    public final void onListenerDisconnected() {
        listenerConnected = false;
    }

    @Override
    public final void onNotificationPosted(StatusBarNotification sbn) {
        try {
            // A package name of null or the literal text null clears everything without updating
            // the overlay.
            if (sbn.getPackageName() != null && !sbn.getPackageName().equals("null")) {
                List<StatusBarNotification> notifications = new ArrayList<>();
                // The snapshot is taken before any cancel below, so the overlay still gets the
                // notifications active when this one arrived; a null or empty result leaves the
                // empty list.
                StatusBarNotification[] activeNotifications = getActiveNotifications();
                if (activeNotifications != null && activeNotifications.length != 0) {
                    notifications = Arrays.asList(activeNotifications);
                }
                try {
                    Bundle bundle = sbn.getNotification().extras;
                    boolean hasMediaSession = false;
                    if (bundle != null) {
                        // hasMediaSession turns true when an android.mediaSession extra is non-null and
                        // its text is non-empty.
                        for (String key : bundle.keySet()) {
                            if (bundle.get(key) == null) continue;
                            if (key.equals("android.mediaSession")) {
                                String value = bundle.get("android.mediaSession").toString();
                                AppLog.debug("SkipNotification-"+value);
                                try {
                                    if (!value.equals("")) {
                                        hasMediaSession = true;
                                    }
                                } catch (Exception e) {
                                    AppLog.debug("SkipNotification-"+e.toString());
                                }
                            }
                        }
                    }
                    // Only notifications tied to a media session are kept
                    if (!hasMediaSession) {
                        // A posted message notification without that extra, for example, asks the
                        // system to dismiss all notifications.
                        cancelAllNotifications();
                    }
                } catch (Exception e) {
                    AppLog.debug("XXZZaa0-" + e.toString());
                }

                try {
                    if (notificationsSuppressed) {
                        // Suppression still calls the overlay, but with an empty list, so it
                        // receives no notifications.
                        notificationOverlay.onNotificationsPosted(Collections.emptyList(), appContext);
                    } else {
                        notificationOverlay.onNotificationsPosted(notifications, appContext);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                cancelAllNotifications();
            }
        } catch (Exception ignored) {

        }
    }

    @Override
    public final void onNotificationRemoved(StatusBarNotification sbn) {
    }
}
