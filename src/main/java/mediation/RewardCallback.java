/*
 * A single callback, run when a rewarded ad grants its reward.
 */
package mediation;

/** Told when the user of a mediated rewarded ad earned the reward. */
public interface RewardCallback {
    void onUserEarnedReward();
}
