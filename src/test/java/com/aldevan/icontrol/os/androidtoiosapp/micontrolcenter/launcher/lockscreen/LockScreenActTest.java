/*
 * Robolectric tests cover the lock screen: swipe unlock, handing off to the passcode screen,
 * locking the device on pause, releasing the signal listener, notification rows and the media
 * player. The player reads its session from the process-wide MediaControllerHolder singleton, so
 * the @After hook clears its three fields to keep one test's session out of the next.
 * Notifications are seeded through NotificationDatabase before the screen is built, because the
 * list is filled during setup.
 */
package com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.MotionEvent;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.IOSLauncherMainAct;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.activity_settings.ControlCenterActTest;
import com.aldevan.os.androidtoiosapp.micontrolcenter.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.lockscreen.DeviceAdminManager;
import app.lockscreen.SwipeToDeleteCallback;
import app.notification.NotificationDatabase;
import media.MediaControllerHolder;
import screen.ScreenStateReceiver;

@RunWith(RobolectricTestRunner.class)
public class LockScreenActTest {
    Context app = RuntimeEnvironment.getApplication();

    @After
    public void forgetSession() {
        MediaControllerHolder.getInstance().controller = null;
        MediaControllerHolder.getInstance().sessionToken = null;
        MediaControllerHolder.getInstance().playbackState = null;
    }

    /**
     * keyguardPanel is a static field of LockScreenAct, so the gesture goes straight to it. DOWN
     * at y 400 and UP at y 100 fifty milliseconds later make a 300 px upward swipe at x 100.
     */
    static void swipeUp(LockScreenAct act) {
        long t = SystemClock.uptimeMillis();
        LockScreenAct.keyguardPanel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        LockScreenAct.keyguardPanel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 100, 0));
    }

    @Test
    public void aSwipeUnlocks() {
        // Starts in a locked state so the test can show that the swipe clears it.
        DeviceAdminManager.getInstance().locked = true;
        LockScreenAct act = Robolectric.buildActivity(LockScreenAct.class).setup().get();
        swipeUp(act);
        assertTrue(act.isFinishing());
        assertFalse(DeviceAdminManager.getInstance().locked);
        // With no passcode saved, the swipe only finishes and starts no other screen.
        assertEquals(null, shadowOf(act).getNextStartedActivity());
    }

    @Test
    public void aSwipeAsksForTheSetPasscode() {
        // Once a passcode is stored under "passcodeValue", the same swipe opens PasscodeAct
        // instead.
        app.getSharedPreferences("passcode", Context.MODE_PRIVATE).edit().putString("passcodeValue", "1234").commit();
        LockScreenAct act = Robolectric.buildActivity(LockScreenAct.class).setup().get();
        swipeUp(act);
        assertEquals(PasscodeAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void leavingWithThePasscodeOwedLocksTheDeviceOnlyWhenTheHomeScreenIsNotRunning() {
        app.getSharedPreferences("passcode", Context.MODE_PRIVATE).edit().putString("passcodeValue", "1234").commit();
        KeyguardManager keyguard = app.getSystemService(KeyguardManager.class);
        // The home activity is kept set up while the first lock screen pauses, so the keyguard
        // stays unlocked. Only after home is paused, stopped and destroyed does a second lock
        // screen's pause lock it.
        ActivityController<IOSLauncherMainAct> home = Robolectric.buildActivity(IOSLauncherMainAct.class).setup();
        Robolectric.buildActivity(LockScreenAct.class).setup().pause();
        assertFalse(keyguard.isKeyguardLocked());

        home.pause().stop().destroy();
        Robolectric.buildActivity(LockScreenAct.class).setup().pause();
        assertTrue(keyguard.isKeyguardLocked());
    }

    @Test
    public void closingStopsTheSignalListener() {
        // Runs the whole lifecycle up to destroy; an event-flag value of 0 means no phone-state
        // events are still being listened for.
        Robolectric.buildActivity(LockScreenAct.class).setup().pause().stop().destroy();
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        assertEquals(0, shadowOf(telephony).getEventFlags());
    }

    @Test
    public void aNotificationShowsAndSwipesAway() {
        // The arguments are the package, title, an empty field, the key "k1", the text and the
        // current time as a string.
        new NotificationDatabase(app).insertNotification("com.example.chat", "Anna", "", "k1", "See you at six", String.valueOf(System.currentTimeMillis()));
        LockScreenAct act = Robolectric.buildActivity(LockScreenAct.class).setup().get();
        RecyclerView list = act.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        // A 480 by 800 layout makes the RecyclerView create the holder for position 0.
        list.layout(0, 0, 480, 800);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertEquals("Anna", ((TextView) row.itemView.findViewById(R.id.titleContent)).getText().toString());
        assertEquals("See you at six", ((TextView) row.itemView.findViewById(R.id.textContent)).getText().toString());
        // onSwiped is called directly with LEFT instead of a touch drag. The row must then leave
        // both the adapter and the database.
        new SwipeToDeleteCallback(act, act).onSwiped(row, ItemTouchHelper.LEFT);
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(new NotificationDatabase(app).loadNotifications().isEmpty());
    }

    @Test
    public void thePlayerTogglesPlaybackAndItsBarSpansTheTrack() {
        // Collects the names of the session callbacks that the controller's commands reach.
        final List<String> calls = new ArrayList<>();
        // A player's session playing at 42 s of a 643 s track, as the notification listener hands it on.
        MediaSessionCompat.Token token = ControlCenterActTest.recordingSession(calls);
        MediaControllerHolder holder = MediaControllerHolder.getInstance();
        MediaControllerCompat controller = new MediaControllerCompat(app, token);
        // The bar's maximum comes from this 643000 ms duration in the metadata.
        shadowOf((MediaController) controller.getMediaController()).setMetadata(new MediaMetadata.Builder()
                .putLong(MediaMetadata.METADATA_KEY_DURATION, 643000).build());
        holder.controller = controller;
        holder.sessionToken = token;
        // The time is taken before the state is built, so the upper bound below covers all real
        // time since then.
        long built = SystemClock.elapsedRealtime();
        holder.playbackState = new PlaybackStateCompat.Builder().setState(PlaybackStateCompat.STATE_PLAYING, 42000, 1f).build();

        // A screen-off broadcast makes ScreenStateReceiver start an activity on the application,
        // and that intent is used to build the lock screen.
        new ScreenStateReceiver().onReceive(app, new Intent(Intent.ACTION_SCREEN_OFF));
        Intent started = shadowOf((Application) app).getNextStartedActivity();
        LockScreenAct act = Robolectric.buildActivity(LockScreenAct.class, started).setup().get();
        SeekBar bar = act.findViewById(R.id.seekBarMedia);
        assertEquals(643000, bar.getMax());
        int shown = bar.getProgress();
        // The shown progress is the 42000 ms position moved forward by elapsed time at speed 1. So
        // it lies between 42000 and 42000 plus the milliseconds since the state was built.
        assertTrue(shown >= 42000 && shown <= 42000 + SystemClock.elapsedRealtime() - built);
        // Idling 3 s of the looper clock must add exactly 3000 to the bar, so it advances by
        // looper time and not by a one-off read.
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        assertEquals(shown + 3000, bar.getProgress());

        // Drops the callbacks recorded during setup.
        calls.clear();
        act.playPauseButton.performClick();
        act.playPauseButton.performClick();
        // Other callbacks are filtered out. The first tap should pause the playing session and the
        // second should resume it.
        calls.retainAll(Arrays.asList("play", "pause"));
        assertEquals("[pause, play]", calls.toString());
    }
}
