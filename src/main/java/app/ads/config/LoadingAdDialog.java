/*
 * Plain Dialog subclass that adds nothing; creating it only needs a context.
 */
package app.ads.config;

import android.app.Dialog;
import android.content.Context;

/** The "loading ad" dialog shown while a full-screen ad is on its way; dismissed when it is over. */
public class LoadingAdDialog extends Dialog {
    public LoadingAdDialog(Context context) {
        super(context);
    }
}
