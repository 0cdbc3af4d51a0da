/* Stand-in for an AppLovin SDK internal (not served by any registry here; AppLovin is not present, so nothing is loaded or routed): a debugger view model. */
package com.applovin.impl;

public class a0_2 {
}
