/* Stand-in for an AppLovin SDK internal (not served by any registry here; AppLovin is not present, so nothing is loaded or routed): a loaded ad. */
package com.applovin.impl.sdk.ad;

public class b_2 {
}
