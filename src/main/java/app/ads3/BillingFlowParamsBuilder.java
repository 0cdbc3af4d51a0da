/*
 * Validates product entries and subscription-update data, then assembles a BillingFlowParams from
 * them. A caller must fill productDetailsParamsList before build, which rejects a null or empty
 * list and checks each entry with ProductParamsCheck. The transaction ids come from the
 * BottomSheetSettler held in subscriptionUpdate, whose scheduled flag the constructor sets to
 * true.
 */
package app.ads3;

import android.text.TextUtils;

import com.google.android.gms.internal.play_billing.zzco;

import java.util.ArrayList;

public final class BillingFlowParamsBuilder {

  public ArrayList productDetailsParamsList;
  public final BottomSheetSettler subscriptionUpdate;

  public BillingFlowParamsBuilder() {
    BottomSheetSettler subscriptionUpdate = new BottomSheetSettler();
    subscriptionUpdate.scheduled = true;
    this.subscriptionUpdate = subscriptionUpdate;
  }

  public final BillingFlowParams build() {
    ArrayList productDetailsParamsList = this.productDetailsParamsList;
    boolean hasProductDetailsParams =
            productDetailsParamsList != null && !productDetailsParamsList.isEmpty();
    if (!hasProductDetailsParams) {
      throw new IllegalArgumentException("Details of the products must be provided.");
    }
    // Validate every product entry before building
    this.productDetailsParamsList.forEach(new ProductParamsCheck());
    BillingFlowParams instance = new BillingFlowParams();

    // useOffer is true when the first entry's product identifier is non-empty;
    // hasProductDetailsParams is already known to be true at this point.
    instance.useOffer = hasProductDetailsParams && !((ProductDetailsEntry) this.productDetailsParamsList.get(0)).getDetails().getIdentifier().isEmpty();
    instance.accountId = null;
    instance.profileId = null;
    BottomSheetSettler settler = this.subscriptionUpdate;
    // The settler's reference fields carry the transaction ids here
    String externalTransactionId = (String) (Object) settler.settleRunnable;
    // TextUtils.isEmpty(null) is always true, so this flag reduces to whether
    // externalTransactionId is non-empty.
    boolean hasTokenOrExternalTransactionId = !(TextUtils.isEmpty(externalTransactionId) && TextUtils.isEmpty(null));
    String originalExternalTransactionId = (String) (Object) settler.behavior;
    boolean hasOriginalExternalTransactionId = !TextUtils.isEmpty(originalExternalTransactionId);
    if (hasTokenOrExternalTransactionId && hasOriginalExternalTransactionId) {
      throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
    }
    // The constructor sets scheduled to true, so this check only applies if a caller clears the
    // flag; then at least one of the ids is required.
    if (!settler.scheduled && !hasTokenOrExternalTransactionId && !hasOriginalExternalTransactionId) {
      throw new IllegalArgumentException("Old SKU purchase information(token/id) or original external transaction id must be provided.");
    }

    // The update params receive the purchase token, the settler's state as type, and the original
    // id.
    StateMapFactory factory = new StateMapFactory((Object) null);
    factory.purchaseToken = externalTransactionId;
      factory.type = settler.state;
    factory.originalId = originalExternalTransactionId;
    instance.subscriptionUpdateParams = factory;
    instance.productDetailsList = new ArrayList();
    instance.isOfferPersonalized = false;

    ArrayList paramsList = this.productDetailsParamsList;
    // paramsList passed the non-empty check above, so the zzk branch is the one taken.
    instance.productDetailsParams = paramsList != null ? zzco.zzk(paramsList) : zzco.zzl();
    return instance;
  }
}
