package screen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.facebook.internal.j_2;

/** The screen's on, off and unlock broadcasts, while the home screen lives. */
public final class ScreenStateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        j_2.c("ScreenStateReceiver-" + intent.getAction());
    }
}
