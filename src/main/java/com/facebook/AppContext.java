/*
 * Static accessor that returns MyApplication.instance as a Context, so code without a Context of
 * its own can reach the application one.
 */
package com.facebook;

import android.content.Context;

import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.MyApplication;

/** The app's holder of the application context. */
public final class AppContext {
    private AppContext() {}

    public static Context get() {
        return MyApplication.instance;
    }
}
