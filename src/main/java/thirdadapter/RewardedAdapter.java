/*
 * Only holds the reward callback, which is set from outside for passing rewards on.
 */
package thirdadapter;

import mediation.RewardCallback;

/** This adapter's rewarded ad, passing the earned reward on to its callback. */
public class RewardedAdapter {
    public RewardCallback callback;
}
