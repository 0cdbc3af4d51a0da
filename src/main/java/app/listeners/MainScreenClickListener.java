package app.listeners;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import java.util.Set;

import app.controller.AdController;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.MyApplication;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.activity_settings.LanguageAct;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.activity_settings.MainScreenAct;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.activity_settings.UpgradeToPremiumActivity;
import com.aldevan.os.androidtoiosapp.micontrolcenter.R;

/**
 * Handles the main-screen buttons, with `action` selecting the branch. The pendingAction codes set
 * here are carried out by the activity's applyPendingAction.
 */
public final class MainScreenClickListener implements View.OnClickListener {
    public final MainScreenAct activity;
    public final int action;

    public MainScreenClickListener(MainScreenAct activity, int action) {
        this.action = action;
        this.activity = activity;
    }


    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                activity.startActivity(new Intent (activity,UpgradeToPremiumActivity.class));
                break;
            case 1:
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions"));
                activity.startActivity(browserIntent);
                break;
            case 2:
                MyApplication.instance.logAnalyticsEvent(new Bundle(), "home_switch_button_click");
                Log.e("EventRegister", "MainScreen --> addListener --> home_switch_button_click");
                Intent homeIntent = new Intent(Settings.ACTION_HOME_SETTINGS);
                homeIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                activity.startActivity(homeIntent);
                break;
            case 3:
                boolean isAccessServiceEnabled = false;
                // Checks whether this app's own package is in the list of enabled notification
                // listeners.
                Set<String> listenerPackages = NotificationManagerCompat.getEnabledListenerPackages(activity);
                for (String listenerPackage : listenerPackages) {
                    if (listenerPackage.equals(activity.getPackageName())) {
                        isAccessServiceEnabled = true;
                        break;
                    }
                }
                // If the app is not listed but hasNotificationAccess reports true, action 4 is
                // applied directly. Otherwise the listener settings screen opens, and its result
                // comes back under request code 5678.
                if (isAccessServiceEnabled == false) {
                    if (activity.hasNotificationAccess()) {
                        activity.pendingAction = 4;
                        activity.applyPendingAction();
                    } else {
                        Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
                        activity.startActivityForResult(intent, 5678);
                    }
                } else {
                    activity.pendingAction = 1;
                    activity.applyPendingAction();
                }

                break;
            case 4:
                String nativeControlCenter = com.facebook.b_2.a(activity).b("native_control_centter", "0");
                // Only the exact string "1" loads the native ad. Either way, pendingAction 2 is
                // applied right away without waiting for the ad.
                if (nativeControlCenter.equals("1")) {
                    AdController adController = AdController.getInstance();
                    String nativeAdId = MyApplication.nativeControlCenterId;
                    NativeAdCallback callback = new NativeAdCallback(activity, 3);
                    adController.loadNativeAd(activity, nativeAdId, R.layout.native_rating, callback);
                } else {
                    MyApplication.subscriptionState.setValue(null);
                }
                activity.pendingAction = 2;
                activity.applyPendingAction();
                break;
            case 5:
                if (activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    Bundle params = new Bundle();
                    MyApplication.instance.logAnalyticsEvent(params,"permission_access_location");
                    Log.e("EventRegister", "PermissionsAct --> addListner --> permission_access_location");
                    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                            ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        activity.pendingAction = 3;
                        activity.applyPendingAction();
                    } else {
                        // The permission result comes back to the activity under request code
                        // 1001.
                        ActivityCompat.requestPermissions(activity,
                                new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1001);
                    }

                } else {
                    // When fine location is already granted, prepareAction runs before action 3 is
                    // applied.
                    activity.pendingAction = 3;
                    activity.prepareAction();
                    activity.applyPendingAction();
                }
                break;

            case 6:
                activity.pendingAction = 4;
                activity.prepareAction();
                activity.applyPendingAction();
                break;

            case 7:
                Intent languageIntent = new Intent(activity, LanguageAct.class);
                languageIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                languageIntent.putExtra("isFrom", "Setting");
                activity.startActivity(languageIntent);
                break;
            case 8:
                // Debounce for the rate button: a click within 1000 ms of the last accepted one is
                // dropped. For example, last accepted at 5000 and a click at 5800 gives 800 <
                // 1000, so it is ignored. Only accepted clicks update the timestamp.
                long currentClickTime = SystemClock.elapsedRealtime();
                long elapsedTime = currentClickTime - activity.lastRateClickTime;
                if (elapsedTime < 1000) {
                    return;
                }
                activity.lastRateClickTime = SystemClock.elapsedRealtime();

                Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
                rateIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                try {
                    activity.startActivity(rateIntent);
                } catch (android.content.ActivityNotFoundException e) {
                    Toast.makeText(activity, activity.getString(R.string.rate_err), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
                break;
            case 9: //share
                try {
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    // The share link is built from this app's own package id, so it follows the
                    // installed build.
                    String shareBody = "Get Free Download : " + activity.getString(R.string.app_name) + " at here : https://play.google.com/store/apps/details?id=" + activity.getPackageName();
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    sharingIntent.setType("text/plain");
                    activity.startActivity(sharingIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default: // privacy
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://privacy.example/policy"));
                    activity.startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(activity, activity.getString(R.string.privacy_err), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
                break;
        }
    }

}
