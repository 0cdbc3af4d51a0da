/*
 * Immutable product description whose constructor picks the offer shape from the type. A "subs"
 * product gets a one-element list of subscription offers, each with a one-element list of pricing
 * phases carrying the price. Any other type, null included, gets a single one-time offer instead,
 * and the field of the other shape stays null.
 */
package app.ads3;

import java.util.Collections;
import java.util.List;

/**
 * A product as the store describes it: a subscription ("subs") carries one offer with one pricing
 * phase, a one-time product ("inapp") a one-time offer.
 */
public final class ProductDetails {
    public final String productId;
    public final String productType;
    public final List<SubscriptionOfferDetails> subscriptionOfferDetails;
    public final OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails;

    public ProductDetails(String productId, String productType, String formattedPrice, String offerToken) {
        this.productId = productId;
        this.productType = productType;
        // For ("pro", "subs", "$1.99", "tok") the offer token is "tok", the only pricing phase
        // shows "$1.99" and the one-time offer is null.
        boolean subscription = "subs".equals(productType);
        this.subscriptionOfferDetails = subscription
                ? Collections.singletonList(new SubscriptionOfferDetails(offerToken, formattedPrice)) : null;
        this.oneTimePurchaseOfferDetails = subscription ? null : new OneTimePurchaseOfferDetails(formattedPrice, offerToken);
    }

    public String getIdentifier() {
        return productId;
    }

    @Override
    public String toString() {
        // For example ProductDetails{productId='pro', type='subs'}; prices and offers are left
        // out.
        return "ProductDetails{productId='" + productId + "', type='" + productType + "'}";
    }

    public static final class SubscriptionOfferDetails {
        public final String offerToken;
        public final PricingPhases pricingPhases;

        SubscriptionOfferDetails(String offerToken, String formattedPrice) {
            this.offerToken = offerToken;
            this.pricingPhases = new PricingPhases(formattedPrice);
        }
    }

    public static final class PricingPhases {
        public final List<PricingPhase> pricingPhaseList;

        PricingPhases(String formattedPrice) {
            this.pricingPhaseList = Collections.singletonList(new PricingPhase(formattedPrice));
        }
    }

    public static final class PricingPhase {
        public final String formattedPrice;

        PricingPhase(String formattedPrice) {
            this.formattedPrice = formattedPrice;
        }
    }

    public static final class OneTimePurchaseOfferDetails {
        public final String formattedPrice;
        public final String offerToken;

        OneTimePurchaseOfferDetails(String formattedPrice, String offerToken) {
            this.formattedPrice = formattedPrice;
            this.offerToken = offerToken;
        }
    }
}
