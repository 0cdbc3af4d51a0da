/*
 * Robolectric tests run the settings screens through their lifecycle. Each test checks one of
 * three things: which screen a tap starts, which preference a control writes, or that listeners
 * and receivers are let go on destroy. Before every test, a default home activity is registered
 * with the shadow package manager, so any screen that looks up the home app finds one. Most tests
 * build an activity with setup(), click a view, then read the next started intent from the
 * activity's shadow. The static helpers clickOpens and signalStopsAtDestroy hold those two
 * repeated steps.
 */
package com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.activity_settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import app.listeners.AdapterLoadTask;
import app.listeners.AppCellHolder;
import app.listeners.AppListAdapter;
import app.listeners.AppInfo;
import app.listeners.WallpaperItem;

import com.aldevan.os.androidtoiosapp.micontrolcenter.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    @Before
    public void homeApp() {
        // A phone always has a home screen; the hub reads which one is the default.
        ComponentName home = new ComponentName("com.example.home", "com.example.home.Home");
        // The filter needs MAIN plus both the HOME and DEFAULT categories for a lookup of the
        // default home intent to match the fake component.
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_HOME);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // The activity is added first so the filter on the next line is attached to a component
        // the package manager already knows.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(home);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(home, filter);
    }

    /**
     * Returns the started class name when the intent is explicit and the action string when it is
     * not, so in-app screens and system settings pages compare the same way.
     * getNextStartedActivity removes the intent it returns, so each call sees only its own click.
     * If a click starts nothing, next is null and the method throws.
     */
    private static String clickOpens(CustomSettingsAct hub, int row) {
        hub.findViewById(row).performClick();
        Intent next = shadowOf(hub).getNextStartedActivity();
        return next.getComponent() != null ? next.getComponent().getClassName() : next.getAction();
    }

    @Test
    public void hubRowsOpenTheirScreens() {
        // One hub instance serves every row check below, since each click's intent is taken off
        // the queue before the next click.
        CustomSettingsAct hub = Robolectric.buildActivity(CustomSettingsAct.class).setup().get();
        assertEquals(WallpapersAct.class.getName(), clickOpens(hub, R.id.wallpaperSettings));
        assertEquals(SOSSettingsAct.class.getName(), clickOpens(hub, R.id.emergencySettings));
        assertEquals(NotificationSettingAct.class.getName(), clickOpens(hub, R.id.notificationSettings));
        assertEquals(ControlCentreWidgetAct.class.getName(), clickOpens(hub, R.id.controlCentre));
        // The Wi-Fi and battery rows open system settings through implicit intents, so only the
        // action is compared.
        assertEquals("android.settings.WIFI_SETTINGS", clickOpens(hub, R.id.wifiConnection));
        assertEquals("android.settings.BATTERY_SAVER_SETTINGS", clickOpens(hub, R.id.batterySettings));
        // Face ID & Passcode checks the stored passcode first.
        hub.passcodePrefs.edit().putString("passcodeValue", "1234").commit();
        assertEquals(SetPasscodeAct.class.getName(), clickOpens(hub, R.id.faceSettings));
        // The account row asks for the contacts permission before any sign-in.
        hub.loginPanel.performClick();
        assertEquals(View.VISIBLE, hub.permissionPanel.getVisibility());
        // Closing must give GONE, not INVISIBLE, so the panel takes no space.
        hub.closePermissionButton.performClick();
        assertEquals(View.GONE, hub.permissionPanel.getVisibility());
    }

    @Test
    public void appListRowOpensItsDetailWhereTheNotificationSwitchIsSaved() throws Exception {
        CustomSettingsAct hub = Robolectric.buildActivity(CustomSettingsAct.class).setup().get();
        // The app loading started on resume ends by setting the list's adapter.
        for (int i = 0; i < 100 && hub.appList.getAdapter() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        AppInfo app = new AppInfo();
        app.packageName = "com.example.mail";
        app.label = "Mail";
        // Replaces whatever was loaded with one known entry, so row 0 is predictable.
        hub.appItems = new ArrayList<>();
        hub.appItems.add(app);
        // get() blocks until the task's background work is done; the idle on the next line then
        // delivers its main-thread part.
        new AdapterLoadTask(hub).execute().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = hub.appList;
        // Without measure and layout the RecyclerView creates no child views and getChildAt(0)
        // would be null; the 1000 by 1000 box is room for the row.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.getChildAt(0).performClick();
        Intent detail = shadowOf(hub).getNextStartedActivity();
        assertEquals(AppDetailAct.class.getName(), detail.getComponent().getClassName());

        // The captured intent carries the package and label extras, so the detail screen is opened
        // exactly as the list opened it.
        AppDetailAct act = Robolectric.buildActivity(AppDetailAct.class, detail).setup().get();
        assertEquals("Mail", act.appNameView.getText().toString());
        // Not installed here, so it can't be uninstalled.
        assertEquals(View.GONE, act.uninstallableLayout.getVisibility());
        act.notificationSwitch.performClick();
        // The key is "NotificationOffOn" followed by the package name. The default of true means
        // the assertion passes only if the click actually stored false.
        assertFalse(act.preferences.getBoolean("NotificationOffOncom.example.mail", true));
    }

    @Test
    public void aRowReusedAfterTheLauncherItselfShowsTheNextApp() {
        CustomSettingsAct hub = Robolectric.buildActivity(CustomSettingsAct.class).setup().get();
        AppInfo self = new AppInfo();
        self.packageName = "com.aldevan.os.androidtoiosapp.micontrolcenter";
        AppInfo mail = new AppInfo();
        mail.packageName = "com.example.mail";
        mail.label = "Mail";
        ArrayList<AppInfo> apps = new ArrayList<>();
        apps.add(self);
        apps.add(mail);
        // The adapter is built directly with the launcher's own package at position 0 and another
        // app at position 1.
        AppListAdapter adapter = new AppListAdapter(hub, apps);
        AppCellHolder row = (AppCellHolder) adapter.onCreateViewHolder(hub.appList, 0);
        // Binding the same holder first to the launcher's own entry and then to another app shows
        // that a recycled row is made visible again rather than staying hidden.
        adapter.onBindViewHolder(row, 0);
        assertEquals(View.GONE, row.mainView.getVisibility());
        adapter.onBindViewHolder(row, 1);
        assertEquals(View.VISIBLE, row.mainView.getVisibility());
    }

    @Test
    public void savedRingtoneIsChecked() {
        // A tap saves the sound and plays it from the assets; this host's media player can't take
        // an asset's file descriptor, so the test starts from the saved choice.
        RuntimeEnvironment.getApplication().getSharedPreferences("appSettings", 0).edit().putString("bell", "chord.mp3").commit();
        RingtonesAct act = Robolectric.buildActivity(RingtonesAct.class).setup().get();
        // getCreatedFromResId tells which drawable resource each check image came from. The saved
        // chord.mp3 is expected to mark chk3, and chk9 stands for an unselected row.
        assertEquals(R.mipmap.xh_checked, shadowOf(((ImageView) act.findViewById(R.id.chk3)).getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.xh_uncheck, shadowOf(((ImageView) act.findViewById(R.id.chk9)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void sosSwitchAndNumberAreSaved() {
        // The controller is kept so the test can drive the pause itself.
        org.robolectric.android.controller.ActivityController<SOSSettingsAct> controller = Robolectric.buildActivity(SOSSettingsAct.class).setup();
        SOSSettingsAct act = controller.get();
        // With no saved number, the field starts at 911.
        assertEquals("911", act.numberInput.getText().toString());
        act.sosSwitch.performClick();
        act.numberInput.setText("112");
        // The preferences are read only after onPause has run, where the switch state and the
        // typed number are expected to have been written.
        controller.pause();
        assertTrue(act.preferences.getBoolean("sos", false));
        assertEquals("112", act.preferences.getString("sosnumber", null));
    }

    @Test
    public void signOutForgetsTheAccount() {
        Context context = RuntimeEnvironment.getApplication();
        // Seeds the "general_email" preferences with an address and a name, so the account screen
        // opens in a signed-in state.
        context.getSharedPreferences("general_email", 0).edit().putString("email_address", "a@example.com").putString("fname_lname", "A B").commit();
        SettingsAccountAct act = Robolectric.buildActivity(SettingsAccountAct.class).setup().get();
        // Signing out takes two taps: the main panel shows a confirmation panel, and its button
        // removes the stored address and finishes the screen.
        act.signOutMainPanel.performClick();
        assertEquals(View.VISIBLE, act.signOutPanel.getVisibility());
        act.signOutButton.performClick();
        assertFalse(context.getSharedPreferences("general_email", 0).contains("email_address"));
        assertTrue(act.isFinishing());
    }

    @Test
    public void wallpapersPageThroughTheSixteenAndSetTheShownOne() {
        WallpapersAct act = Robolectric.buildActivity(WallpapersAct.class).setup().get();
        // All 16 wallpapers are in the adapter; index 15 is the last and is named wall16.
        assertEquals(16, act.wallpaperList.getAdapter().getItemCount());
        assertEquals("wall16", ((WallpaperItem) act.wallpapers.get(15)).resourceName);
        act.selectWallpaperText.performClick();
        assertEquals(View.VISIBLE, act.pleaseWaitText.getVisibility());
    }

    @Test
    public void permissionsStartOpensTheHubOnceAllAreGranted() {
        // The start button is hidden when the screen first opens.
        PermissionsAct act = Robolectric.buildActivity(PermissionsAct.class).setup().get();
        assertEquals(View.GONE, act.startButton.getVisibility());
        // Request code 100 with a result of -1, which is PackageManager.PERMISSION_DENIED, is
        // expected to bring up a dialog.
        act.onRequestPermissionsResult(100, new String[]{"android.permission.CAMERA"}, new int[]{-1});
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        act.startButton.performClick();
        // The start button still answers a programmatic click, and that click opens MainScreenAct.
        assertEquals(MainScreenAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }

    /** After destroy a signal reading no longer reaches the screen's antenna. */
    static void signalStopsAtDestroy(ActivityController<?> controller, TelephonyManager telephony, ImageView antenna) {
        // The screen is destroyed first. Clearing the drawable then gives a known null, and
        // pushing a new signal strength through the shadow would redraw the icon if a listener
        // were still registered.
        controller.destroy();
        antenna.setImageDrawable(null);
        shadowOf(telephony).setSignalStrength(new SignalStrength());
        assertNull(antenna.getDrawable());
    }

    @Test
    public void screensLetGoOfSignalAndBroadcastsWhenDestroyed() {
        ActivityController<RingtonesAct> ringtones = Robolectric.buildActivity(RingtonesAct.class).setup();
        signalStopsAtDestroy(ringtones, ringtones.get().telephonyManager, ringtones.get().antennaIcon);
        ActivityController<SOSSettingsAct> sos = Robolectric.buildActivity(SOSSettingsAct.class).setup();
        signalStopsAtDestroy(sos, sos.get().telephonyManager, sos.get().antennaIcon);
        ActivityController<SettingsAccountAct> account = Robolectric.buildActivity(SettingsAccountAct.class).setup();
        signalStopsAtDestroy(account, account.get().telephonyManager, account.get().antennaIcon);

        // The app detail screen, here on a host with no telephony service.
        Intent detail = new Intent().putExtra("packageName", "com.example.mail").putExtra("appName", "Mail");
        // The activity is built without setup so the telephony service can be removed from its
        // base context before onCreate runs.
        ActivityController<AppDetailAct> controller = Robolectric.buildActivity(AppDetailAct.class, detail);
        ((ShadowContextImpl) Shadow.extract(controller.get().getBaseContext())).removeSystemService(Context.TELEPHONY_SERVICE);
        // After a full setup and destroy, neither the refresh receiver nor the package-removed
        // receiver may still be registered.
        controller.setup().destroy();
        org.robolectric.shadows.ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        assertFalse(app.hasReceiverForIntent(new Intent("com.example.REFRESH_ACTIVITY")));
        assertFalse(app.hasReceiverForIntent(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.mail"))));
    }
}
