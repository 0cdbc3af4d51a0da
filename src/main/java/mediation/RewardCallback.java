package mediation;

/** Told when the user has earned a rewarded ad's reward. */
public interface RewardCallback {
    void onUserEarnedReward();
}
