/*
 * Plain mutable holder with public fields; nothing is validated here, and unset fields stay null
 * or false.
 */
package app.ads3;

import com.google.android.gms.internal.play_billing.zzco;

import java.util.ArrayList;

/**
 * What a purchase is for, as BillingFlowParamsBuilder.build() checked it: the product entries
 * (ProductDetailsEntry) and the subscription update data.
 */
public final class BillingFlowParams {
    public boolean useOffer;
    public boolean isOfferPersonalized;
    public String accountId;
    public String profileId;
    public StateMapFactory subscriptionUpdateParams;
    public ArrayList productDetailsList;
    public zzco productDetailsParams;
}
