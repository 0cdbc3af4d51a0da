package com.facebook;

import android.content.Context;

import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.MyApplication;

/** The app's holder of the application context, merged under this name. */
public final class w_2 {
    private w_2() {}

    public static Context a() {
        return MyApplication.instance;
    }
}
