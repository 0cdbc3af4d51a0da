package com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.core.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import model.DbItem;

/** One icon cell of the home screen, carrying the launcher item it shows. */
public class CustomBlissFrameLayout extends FrameLayout {
    private DbItem launcherItem;

    public CustomBlissFrameLayout(Context context) {
        super(context);
    }

    public CustomBlissFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DbItem getLauncherItem() {
        return launcherItem;
    }

    public void setLauncherItem(DbItem item) {
        launcherItem = item;
    }
}
