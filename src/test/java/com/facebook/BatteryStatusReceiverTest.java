/*
 * Feeds BatteryStatusReceiver two ACTION_BATTERY_CHANGED intents and checks the percentage text,
 * the progress bar and the charging icon. The status-bar views are built by hand under a bare
 * Activity and carry the ids the receiver looks up.
 */
package com.facebook;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.aldevan.os.androidtoiosapp.micontrolcenter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BatteryStatusReceiverTest {
    @Test
    public void batteryBroadcastFillsTheStatusBar() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextView text = new TextView(activity);
        text.setId(R.id.batterPercentage);
        ImageView chargeIcon = new ImageView(activity);
        chargeIcon.setId(R.id.chargeStatus);
        // The horizontal style makes the bar determinate; a default ProgressBar is indeterminate
        // and ignores setProgress, so getProgress would stay 0.
        ProgressBar bar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        bar.setId(R.id.ProgressBarCharger);
        LinearLayout root = new LinearLayout(activity);
        root.addView(text);
        root.addView(chargeIcon);
        root.addView(bar);
        // The views must be in the activity's content, since the receiver is handed the activity
        // rather than the views.
        activity.setContentView(root);
        BatteryStatusReceiver receiver = new BatteryStatusReceiver(activity, 5);

        // No "scale" extra is sent, and level 8 shows as "8%" with progress 8: the level is used
        // as given. Status 3 is BatteryManager's discharging value, so the icon is hidden.
        receiver.onReceive(activity, new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 8).putExtra("status", 3));
        assertEquals("8%", text.getText().toString());
        assertEquals(8, bar.getProgress());
        assertEquals(View.GONE, chargeIcon.getVisibility());

        // Status 2 is BatteryManager's charging value, which makes the charging icon visible.
        receiver.onReceive(activity, new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 64).putExtra("status", 2));
        assertEquals("64%", text.getText().toString());
        assertEquals(View.VISIBLE, chargeIcon.getVisibility());
    }
}
