package thirdadapter;

import mediation.RewardCallback;

/** A rewarded ad of this adapter and the callback told of the reward. */
public class RewardedAdapter {
    public RewardCallback callback;
}
