/*
 * Handles the result of a dialog launched from ProxyBillingActivityV2. It forwards a billing
 * response code and the returned extras to one of the activity's result receivers, then finishes
 * the activity. The mode given at construction picks the receiver field and the message wording.
 * Both branches otherwise run the same steps.
 */
package app.ads3;

import android.content.Intent;
import android.os.ResultReceiver;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.google.android.gms.internal.play_billing.zze;

public final class BillingResultCallback implements ActivityResultCallback {
    public final ProxyBillingActivityV2 activity;
    public final int mode;

    public BillingResultCallback(ProxyBillingActivityV2 proxyBillingActivityV2, int mode) {
        this.mode = mode;
        this.activity = proxyBillingActivityV2;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        // Mode 0 handles the alternative billing only dialog, any other mode the external offer dialog.
        switch (this.mode) {
            case 0: {
                ActivityResult activityResult = (ActivityResult) obj;
                ProxyBillingActivityV2 proxyBillingActivityV2 = this.activity;
                Intent data = activityResult.getData();
                // The code is read from the returned intent, which may be null; the same code is
                // sent to the receiver and tested below.
                int responseCode = zze.zzf(data, "ProxyBillingActivityV2").a;
                ResultReceiver resultReceiver = proxyBillingActivityV2.d;
                // With no receiver set, nothing is forwarded, but the activity still finishes.
                if (resultReceiver != null) {
                    resultReceiver.send(responseCode, data != null ? data.getExtras() : null);
                }
                // -1 is Activity.RESULT_OK, so the message is emitted unless the dialog was
                // accepted with code 0; for example, result 0 with code 0 still triggers it.
                if (activityResult.getResultCode() != -1 || responseCode != 0) {
                    zze.zzl("ProxyBillingActivityV2", "Alternative billing only dialog finished with resultCode " + activityResult.getResultCode() + " and billing's responseCode: " + responseCode);
                }
                // Both outcomes end the proxy activity here.
                proxyBillingActivityV2.finish();
                return;
            }
            default: {
                ActivityResult activityResult = (ActivityResult) obj;
                ProxyBillingActivityV2 proxyBillingActivityV2 = this.activity;
                Intent data = activityResult.getData();
                int responseCode = zze.zzf(data, "ProxyBillingActivityV2").a;
                // Same steps as mode 0, but the code goes to the activity's other receiver field.
                ResultReceiver resultReceiver = proxyBillingActivityV2.f;
                if (resultReceiver != null) {
                    resultReceiver.send(responseCode, data != null ? data.getExtras() : null);
                }
                if (activityResult.getResultCode() != -1 || responseCode != 0) {
                    zze.zzl("ProxyBillingActivityV2", String.format("External offer dialog finished with resultCode: %s and billing's responseCode: %s", Integer.valueOf(activityResult.getResultCode()), Integer.valueOf(responseCode)));
                }
                proxyBillingActivityV2.finish();
                return;
            }
        }
    }
}
