/* Stand-in for an AppLovin SDK internal (not served by any registry here; AppLovin is not present, so nothing is loaded or routed): the ad loader and its listener. */
package com.applovin.impl.sdk;

import com.applovin.impl.h0_2;
import com.applovin.impl.sdk.ad.b_2;

public class d_2 {
    /** An ad came back with a message: with no SDK there is no loader to hand it to. */
    public static void c(d_2 loader, a_2 listener, com.applovin.impl.sdk.c.a_2 state, h0_2 task, b_2 ad, String message) {
    }

    public interface a_2 {
        void a(b_2 ad, String message);
    }
}
