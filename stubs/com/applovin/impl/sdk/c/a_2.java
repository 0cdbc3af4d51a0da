/* Stand-in for an AppLovin SDK internal (not served by any registry here; AppLovin is not present, so nothing is loaded or routed): an ad request's state. */
package com.applovin.impl.sdk.c;

public class a_2 {
}
