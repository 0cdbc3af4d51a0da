/* Stand-in for an AppLovin SDK internal (not served by any registry here; AppLovin is not present, so nothing is loaded or routed): the mediation debugger's handlers. */
package com.applovin.impl;

import com.applovin.impl.sdk.j_2;
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity;

public class x_2 {
    /** An ad unit item was picked: with no SDK there is nothing to open. */
    public static void a(x_2 debugger, j_2 sdk, z_2 list, a0_2 model, kb item, cc adUnit) {
    }

    /** The ad unit detail screen opened: with no SDK there is nothing to show in it. */
    public static void b(cc adUnit, z_2 list, a0_2 model, j_2 sdk, MaxDebuggerAdUnitDetailActivity activity) {
    }
}
