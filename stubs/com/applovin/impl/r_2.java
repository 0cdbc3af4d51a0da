/* Stand-in for an AppLovin SDK internal (not served by any registry here; AppLovin is not present, so nothing is loaded or routed): the activity listener. */
package com.applovin.impl;

import android.app.Activity;

public class r_2 {
    public interface b_2 {
        void a(Activity activity);
    }
}
