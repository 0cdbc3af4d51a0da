/*
 * Forwards each event to MyApplication.instance.logAnalyticsEvent, with the parameter Bundle
 * passed before the event name.
 */
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;

import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.MyApplication;

/** The app's event logger: hands each event to the app's analytics log. */
public final class AppEventLogger {
    public AppEventLogger(Context context, String applicationId) {
    }

    public void logEvent(String eventName, Bundle parameters) {
        // A null Bundle becomes an empty one, so logAnalyticsEvent always receives a non-null
        // Bundle.
        MyApplication.instance.logAnalyticsEvent(parameters == null ? new Bundle() : parameters, eventName);
    }
}
