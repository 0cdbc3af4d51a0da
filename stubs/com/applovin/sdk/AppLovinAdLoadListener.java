/* Stand-in for an AppLovin SDK internal (not served by any registry here; AppLovin is not present, so nothing is loaded or routed): the ad load listener. */
package com.applovin.sdk;

/**
 * Declares no methods, unlike the AppLovin SDK's listener, which declares adReceived and
 * failedToReceiveAd.
 */
public interface AppLovinAdLoadListener {
}
