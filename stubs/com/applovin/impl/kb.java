/* Stand-in for an AppLovin SDK internal (not served by any registry here; AppLovin is not present, so nothing is loaded or routed): an ad unit's item. */
package com.applovin.impl;

public class kb {
}
