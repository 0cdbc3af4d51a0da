package com.facebook.login;

import android.content.Context;
import android.net.Uri;

/** The app's own web-search helper (merged under this name). */
public final class v_2 {
    private v_2() {
    }

    /** The web page that searches for the query. */
    public static Uri m(Context context, String query) {
        return Uri.parse("https://duckduckgo.com/").buildUpon().appendQueryParameter("q", query).build();
    }
}
