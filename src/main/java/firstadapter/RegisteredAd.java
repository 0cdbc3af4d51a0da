package firstadapter;

/** An ad of this adapter, as kept in the ad registry. */
public class RegisteredAd {
}
