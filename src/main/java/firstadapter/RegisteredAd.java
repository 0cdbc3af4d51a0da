package firstadapter;

/** A mediated ad of this adapter, loaded and kept in the ad registry. */
public class RegisteredAd {
}
