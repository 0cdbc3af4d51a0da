/* Stand-in for an AppLovin SDK internal (not served by any registry here; AppLovin is not present, so nothing is loaded or routed): an ad-loaded listener. */
package com.applovin.impl.sdk.c;

import com.applovin.impl.sdk.ad.b_2;

public interface c_2 {
    void a(b_2 ad);
}
