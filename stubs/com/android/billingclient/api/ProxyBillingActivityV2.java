/* Stand-in for Play Billing's proxy activity (not served by any registry here): holds the receivers its dialogs answer to. */
package com.android.billingclient.api;

import android.app.Activity;
import android.os.ResultReceiver;

public class ProxyBillingActivityV2 extends Activity {
    /** Receives the alternative-billing-only dialog's result. */
    public ResultReceiver d;
    /** Receives the external-offer dialog's result. */
    public ResultReceiver f;
}
