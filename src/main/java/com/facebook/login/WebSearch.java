/*
 * Builds a search-page Uri by appending the query to a fixed base address as its q parameter.
 */
package com.facebook.login;

import android.content.Context;
import android.net.Uri;

/** The app's own web-search helper. */
public final class WebSearch {
    private WebSearch() {
    }

    /** The web page that searches for the query. */
    public static Uri searchUri(Context context, String query) {
        // appendQueryParameter encodes the query, so spaces or an & in it stay inside the one q
        // value.
        return Uri.parse("https://duckduckgo.com/").buildUpon().appendQueryParameter("q", query).build();
    }
}
