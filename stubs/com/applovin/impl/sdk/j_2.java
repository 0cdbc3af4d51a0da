/* Stand-in for an AppLovin SDK internal (not served by any registry here; AppLovin is not present, so nothing is loaded or routed): the SDK core. */
package com.applovin.impl.sdk;

public class j_2 {
}
