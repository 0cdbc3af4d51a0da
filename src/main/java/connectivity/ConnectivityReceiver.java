package connectivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.facebook.internal.j_2;

/** Connectivity changes for a screen: mode 0 the home screen, 1 the settings screen. */
public final class ConnectivityReceiver extends BroadcastReceiver {
    public final int mode;

    public ConnectivityReceiver(int mode) {
        this.mode = mode;
    }

    public static ConnectivityReceiver create(Context context) {
        return new ConnectivityReceiver(0);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        j_2.c("ConnectivityReceiver-" + mode + "-" + intent.getAction());
    }
}
