/*
 * Stand-in for the Play Store's billing service behind the app's own BillingClient (the store
 * can't be had here). It connects, answers product queries with the products of the data file
 * assets/billing_products.json, and owns no purchase: a purchase flow reaches no store and ends
 * unpaid. Only a test's own call (addPurchaseForTest) may record a purchase.
 */
package app.ads3;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.android.gms.internal.play_billing.zzan;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.callbacks.ConsumeCallback;

public final class BillingClientImpl extends BillingClient {
    private static final Set<String> purchasedProductIds = new HashSet<>();

    public final Object lock = new Object();
    /** The bound billing service: none, for there is no store. */
    public zzan service;
    public final Context context;
    private boolean connected;
    /** The last purchase flow started, or null. */
    public BillingFlowParams lastFlowParams;

    public BillingClientImpl(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Whether any product has been bought. */
    public static synchronized boolean hasPurchase() {
        return !purchasedProductIds.isEmpty();
    }

    public static synchronized void addPurchaseForTest(String productId) {
        purchasedProductIds.add(productId);
    }

    @Override
    public void startConnection(@NonNull BillingClientStateListener listener) {
        // Connects at once and reports OK within the call, binding no service, whereas Play
        // Billing binds to the Play Store and reports setup finished later.
        connected = true;
        listener.onBillingSetupFinished(AdDefaults.buildResult(0, ""));
    }

    @Override
    public void endConnection() {
        connected = false;
    }

    /** The product details of the (productId, productType) pairs asked for, in their order. */
    @Override
    public void queryPurchaseHistory(@NonNull KeyValueList query, @NonNull ProductDetailsListener listener) {
        List<ProductDetails> found = new ArrayList<>();
        if (!connected) {
            listener.onProductDetailsResponse(AdDefaults.buildResult(-1, "Not connected"), found);
            return;
        }
        try (InputStream in = context.getAssets().open("billing_products.json")) {
            JSONArray products = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            for (Object entry : query.pairs) {
                KeyValuePair pair = (KeyValuePair) entry;
                for (int i = 0; i < products.length(); i++) {
                    JSONObject product = products.getJSONObject(i);
                    if (product.getString("productId").equals(pair.key) && product.getString("type").equals(pair.value)) {
                        found.add(new ProductDetails(pair.key, pair.value, product.getString("price"), "offer-" + pair.key));
                    }
                }
            }
        } catch (Exception e) {
            listener.onProductDetailsResponse(AdDefaults.buildResult(6, ErrorUtils.describe(e)), new ArrayList<>());
            return;
        }
        listener.onProductDetailsResponse(AdDefaults.buildResult(0, ""), found);
    }

    /** Records the flow and asks the billing service, which isn't there, so nothing is bought. */
    @Override
    public BillingResult launchBillingFlow(@NonNull Activity activity, @NonNull BillingFlowParams params) {
        lastFlowParams = params;
        ProductDetails details = ((ProductDetailsEntry) params.productDetailsParams.get(0)).getDetails();
        Bundle answer = (Bundle) new PurchaseServiceCall(this, 17, details.productType, details.productId, params, new Bundle()).call();
        return AdDefaults.buildResult(answer.getInt("RESPONSE_CODE"), answer.getString("DEBUG_MESSAGE"));
    }

    @Override
    public void queryPurchases(@NonNull SkuParams skuParams, @NonNull ResultCallback listener) {
        // Always answers OK in this stub, even for products recorded by addPurchaseForTest,
        // whereas Play Billing reports the purchases the account owns.
        listener.onResult(AdDefaults.buildResult(0, ""));
    }

    @Override
    public void acknowledgePurchase(@NonNull SkuParams skuParams, @NonNull ProductResultCallback resultCallback) {
        // Always fails with "Item not owned" here, even after addPurchaseForTest, whereas Play
        // Billing acknowledges a purchase the user owns.
        resultCallback.onResult(AdDefaults.buildResult(8, "Item not owned"), String.valueOf(skuParams.getSku()));
    }

    @Override
    public void consumePurchase(@NonNull SkuParams skuParams, @NonNull ConsumeCallback resultCallback) {
        resultCallback.onConsumeResponse(AdDefaults.buildResult(8, "Item not owned"), String.valueOf(skuParams.getSku()));
    }

    /** The connection state a timed-out setup leaves (TaskRunnable kind 1): 2 is connected, any other value not. */
    public void setStatus(int state) {
        connected = state == 2;
    }

    /** A result handed back by a dispatched billing call: logged only. */
    public void handleResult(BillingResult result) {
        android.util.Log.i("BillingClientImpl", String.valueOf(result));
    }

    public void reportEvent(int event, int call, BillingResult result) {
        android.util.Log.i("BillingClientImpl", "event " + event + " of call " + call + ": " + result);
    }
}
