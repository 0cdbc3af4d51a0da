package com.appsflyer.internal;

import android.content.Context;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

/** The app's own progress-bar helper (merged under this name). */
public final class e_2 {
    private e_2() {}

    /** Paints the progress bar with the given drawable (the battery level colours). */
    public static void n(Context context, int drawableRes, ProgressBar progressBar) {
        progressBar.setProgressDrawable(ContextCompat.getDrawable(context, drawableRes));
    }
}
