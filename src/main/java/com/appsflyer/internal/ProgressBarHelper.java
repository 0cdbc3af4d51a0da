/*
 * Static helper that swaps a ProgressBar's progress drawable for a drawable resource loaded
 * through ContextCompat. BatteryStatusReceiver calls it on each battery update to recolour its
 * bar.
 */
package com.appsflyer.internal;

import android.content.Context;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

/** The app's own progress-bar helper. */
public final class ProgressBarHelper {
    private ProgressBarHelper() {}

    /** Paints the progress bar with the given drawable (the battery level colours). */
    public static void setProgressDrawable(Context context, int drawableRes, ProgressBar progressBar) {
        progressBar.setProgressDrawable(ContextCompat.getDrawable(context, drawableRes));
    }
}
