/*
 * Drives NotificationService with posted notifications under Robolectric and checks where each one
 * goes. A notification is stored in NotificationDatabase and shown as a banner window, or counted
 * on its app's home-screen badge, or added to a lock screen in front instead of a banner. A banner
 * closes after an upward swipe or after about five seconds. Nothing is kept while system badging
 * is off, and the app name replaces the title when the title switch is off. setUp resets the
 * overlay singleton and the lock flag, then brings up the service and NotificationSettingAct
 * before each test.
 */
package app.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.core.customviews.CustomBlissFrameLayout;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.IOSLauncherMainAct;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.activity_settings.NotificationSettingAct;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.lockscreen.LockScreenAct;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.notification.NotificationService;
import com.aldevan.os.androidtoiosapp.micontrolcenter.R;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import app.lockscreen.DeviceAdminManager;

@RunWith(RobolectricTestRunner.class)
public class NotificationBannerTest {
    private Context app;
    private NotificationService service;
    private NotificationSettingAct settings;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Resetting the static overlay means a banner left by an earlier test cannot be mistaken
        // for one from this test's posts.
        NotificationOverlay.instance = null;
        // Unlocked by default; only the lock screen test sets it to true.
        DeviceAdminManager.getInstance().locked = false;
        service = Robolectric.buildService(NotificationService.class).create().get();
        // The screen in front, as the host has it when a notification arrives.
        settings = Robolectric.buildActivity(NotificationSettingAct.class).setup().get();
    }

    /**
     * Builds a notification on channel "chat" with id 1 and the given tag, and registers it as
     * active on the shadow service so that lookups of active notifications find it. It then
     * delivers the notification and drains the main looper, so the storage, banner and badge
     * updates have run before any assertion.
     */
    private void post(String packageName, String tag, String title, String text, long postTime) {
        Notification notification = new Notification.Builder(app, "chat")
                .setSmallIcon(android.R.drawable.ic_dialog_info).setContentTitle(title).setContentText(text).build();
        // The tag tells posts apart, since every post reuses id 1; the last argument is the post
        // time.
        StatusBarNotification sbn = new StatusBarNotification(packageName, packageName, 1, tag, 0, 0,
                notification, Process.myUserHandle(), null, postTime);
        shadowOf(service).addActiveNotification(sbn);
        service.onNotificationPosted(sbn);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<View> windows() {
        // The shadow window manager lists the views currently added as windows, which is how a
        // banner's presence is checked.
        ShadowWindowManagerImpl shadow = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        return shadow.getViews();
    }

    @Test
    public void postedNotificationIsStoredAndShownOnTheBanner() {
        post("com.example.chat", "m1", "Anna", "See you at six", 1000L);

        List<NotificationItem> items = new NotificationDatabase(app).loadNotifications();
        assertEquals(1, items.size());
        assertEquals("Anna", items.get(0).title);
        assertEquals("See you at six", items.get(0).message);
        View banner = NotificationOverlay.instance.overlayView;
        // The banner is a window of its own, added through the window manager rather than into an
        // activity layout.
        assertTrue(windows().contains(banner));
        assertEquals("Anna", ((TextView) banner.findViewById(R.id.titleContent)).getText().toString());
        assertEquals("See you at six", ((TextView) banner.findViewById(R.id.textContent)).getText().toString());
        // No picture came with it: the single app icon shows.
        assertEquals(View.VISIBLE, banner.findViewById(R.id.appIconSingle).getVisibility());
    }

    /** The chat app's icon on the home screen, once the home screen has loaded the installed apps. */
    private View chatIcon(IOSLauncherMainAct home) throws Exception {
        // Tries up to 100 times with 50 ms sleeps, because the home screen fills its pages after
        // setup; each round drains the main looper first.
        for (int wait = 0; wait < 100; wait++) {
            shadowOf(Looper.getMainLooper()).idle();
            // pageGrids may still be null before the first load, and an empty list then just leads
            // to the next wait.
            for (ViewGroup page : home.pageGrids != null ? home.pageGrids : new java.util.ArrayList<ViewGroup>()) {
                for (int i = 0; i < page.getChildCount(); i++) {
                    View cell = page.getChildAt(i);
                    if (cell instanceof CustomBlissFrameLayout
                            && "com.example.chat".equals(((CustomBlissFrameLayout) cell).getLauncherItem().packageName)) {
                        return cell;
                    }
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no chat icon on the home screen");
    }

    @Test
    public void postedNotificationRaisesTheBadgeOnItsAppsHomeIcon() throws Exception {
        ActivityInfo activity = new ActivityInfo();
        activity.packageName = "com.example.chat";
        activity.name = "com.example.chat.Main";
        activity.nonLocalizedLabel = "Chat";
        activity.applicationInfo = new ApplicationInfo();
        activity.applicationInfo.packageName = "com.example.chat";
        // LauncherActivityInfo is built through reflection from the framework's internal info
        // class, holding the ActivityInfo, no incremental state and the current user.
        Class<?> internal = Class.forName("android.content.pm.LauncherActivityInfoInternal");
        LauncherActivityInfo info = ReflectionHelpers.callConstructor(LauncherActivityInfo.class, ClassParameter.from(Context.class, app),
                ClassParameter.from(internal, ReflectionHelpers.callConstructor(internal, ClassParameter.from(ActivityInfo.class, activity),
                        ClassParameter.from(Class.forName("android.content.pm.IncrementalStatesInfo"), null),
                        ClassParameter.from(android.os.UserHandle.class, Process.myUserHandle()))));
        // Registering the activity with the shadow LauncherApps makes the home screen list Chat as
        // an installed app.
        shadowOf((LauncherApps) app.getSystemService(Context.LAUNCHER_APPS_SERVICE)).addActivity(Process.myUserHandle(), info);
        org.robolectric.android.controller.ActivityController<IOSLauncherMainAct> controller = Robolectric.buildActivity(IOSLauncherMainAct.class).setup();
        IOSLauncherMainAct home = controller.get();
        View icon = chatIcon(home);
        // Before any post, the icon holds no view with id 78866; after a post, that id is the
        // TextView showing the count.
        assertNull(icon.findViewById(78866));

        post("com.example.chat", "m1", "Anna", "Hi", 1000L);
        assertEquals("1", ((TextView) icon.findViewById(78866)).getText().toString());
        // A second post with a different tag counts as another notification, which raises the
        // badge from 1 to 2.
        post("com.example.chat", "m2", "Anna", "Are you there?", 2000L);
        assertEquals("2", ((TextView) icon.findViewById(78866)).getText().toString());
        // Runs the home screen through pause, stop and destroy so that its lifecycle ends inside
        // this test.
        controller.pause().stop().destroy();
    }

    @Test
    public void postedNotificationJoinsTheLockScreenInFront() {
        // With the device marked locked and LockScreenAct in front, the post must go into the lock
        // screen's list.
        DeviceAdminManager.getInstance().locked = true;
        LockScreenAct lock = Robolectric.buildActivity(LockScreenAct.class).setup().get();
        RecyclerView list = lock.findViewById(R.id.recyclerView);
        assertEquals(0, list.getAdapter().getItemCount());

        post("com.example.chat", "m1", "Anna", "See you at six", 1000L);
        // One post gives exactly one row, and overlayView stays null, so no banner is laid over
        // the lock screen.
        assertEquals(1, ((RecyclerView) lock.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertNull(NotificationOverlay.instance.overlayView);
    }

    @Test
    public void swipingUpClosesTheBanner() {
        post("com.example.chat", "m1", "Anna", "Hi", 1000L);
        View banner = NotificationOverlay.instance.overlayView;

        long t = SystemClock.uptimeMillis();
        // The touch starts at y 400, moves to 300 and lifts at 150 within 40 ms: an upward swipe
        // of 250 px.
        banner.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        banner.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 300, 0));
        banner.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 100, 150, 0));
        // One second of looper time lets the banner close. It must leave the window list, and the
        // overlay must drop its windowManager.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertFalse(windows().contains(banner));
        assertNull(NotificationOverlay.instance.windowManager);
    }

    @Test
    public void bannerClosesItselfAfterFiveSeconds() {
        post("com.example.chat", "m1", "Anna", "Hi", 1000L);
        View banner = NotificationOverlay.instance.overlayView;
        // At 4 s the banner is still a window and by 6 s it is gone, so it closes itself somewhere
        // in between.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(windows().contains(banner));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(windows().contains(banner));
    }

    @Test
    public void nothingIsShownWhileTheSystemTurnsNotificationBadgesOff() {
        // The service is created again after the setting changes, so the new service starts with
        // badging off.
        Settings.Secure.putInt(app.getContentResolver(), "notification_badging", 0);
        service = Robolectric.buildService(NotificationService.class).create().get();

        post("com.example.chat", "m1", "Anna", "Hi", 1000L);
        // Nothing is stored and no banner is made while badging is off.
        assertEquals(0, new NotificationDatabase(app).loadNotifications().size());
        assertNull(NotificationOverlay.instance.overlayView);
    }

    @Test
    public void titleSwitchedOffShowsTheAppNameInstead() {
        ImageView titleSwitch = settings.findViewById(R.id.btnTitle);
        // Clicking the title switch turns it off, which its switch_off drawable confirms.
        titleSwitch.performClick();
        assertEquals(R.mipmap.switch_off, shadowOf(titleSwitch.getDrawable()).getCreatedFromResId());

        // Posted under this app's own package, so the expected fallback title is this app's name
        // from R.string.app_name.
        post(app.getPackageName(), "m1", "Anna", "Hi", 1000L);
        TextView title = NotificationOverlay.instance.overlayView.findViewById(R.id.titleContent);
        assertEquals(app.getString(R.string.app_name), title.getText().toString());
    }
}
