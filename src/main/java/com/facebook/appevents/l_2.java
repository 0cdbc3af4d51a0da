package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;

import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.MyApplication;

/** The app's event logger (merged under this name): hands each event to the app's analytics log. */
public final class l_2 {
    public l_2(Context context, String applicationId) {
    }

    public void d(String eventName, Bundle parameters) {
        MyApplication.instance.logAnalyticsEvent(parameters == null ? new Bundle() : parameters, eventName);
    }
}
