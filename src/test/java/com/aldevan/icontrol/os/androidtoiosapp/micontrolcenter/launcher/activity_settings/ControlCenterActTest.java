/*
 * Exercises the control-centre activity: opening it from the home status bar, and its rotation,
 * brightness, volume, media and calculator tiles. Media tests load a controller into the
 * process-wide MediaControllerHolder before the activity is built, because the activity reads it
 * while being created. forgetSession clears the holder after every test so no session reaches a
 * later one. recordingSession gives a fake session whose binder records each method name, so a
 * test can assert which commands the activity sent and in what order.
 */
package com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.activity_settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaMetadata;
import android.media.session.ISessionController;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;
import android.widget.TextView;

import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.IOSLauncherMainAct;
import com.aldevan.os.androidtoiosapp.micontrolcenter.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import media.MediaControllerHolder;

@RunWith(RobolectricTestRunner.class)
public class ControlCenterActTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void forgetSession() {
        // The holder is a singleton, so fields set here would otherwise be seen by activities
        // built in later tests.
        MediaControllerHolder.getInstance().controller = null;
        MediaControllerHolder.getInstance().sessionToken = null;
        MediaControllerHolder.getInstance().playbackState = null;
    }

    /** The playing app's session, as the notification listener hands it on: its controller binder records each command that reaches it. */
    public static MediaSessionCompat.Token recordingSession(List<String> calls) {
        // The dynamic proxy appends each method name, then returns a zero-like value by return
        // type: false, 0, 0L, a fresh Binder for IBinder returns and null otherwise. A primitive
        // return type cannot take null from a proxy handler without a NullPointerException on
        // unboxing, hence the defaults.
        ISessionController binder = (ISessionController) Proxy.newProxyInstance(ControlCenterActTest.class.getClassLoader(),
                new Class<?>[]{ISessionController.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    Class<?> type = method.getReturnType();
                    return type == boolean.class ? false : type == int.class ? 0 : type == long.class ? 0L
                            : type == IBinder.class ? new Binder() : null;
                });
        // The platform token is made for this process's uid around the recording binder, then
        // wrapped as the compat token MediaControllerCompat takes.
        return MediaSessionCompat.Token.fromToken(new MediaSession.Token(Process.myUid(), binder));
    }

    /**
     * Builds through setup(), so the activity has run create, start and resume before the test
     * touches it.
     */
    private ControlCenterAct open() {
        return Robolectric.buildActivity(ControlCenterAct.class).setup().get();
    }

    @Test
    public void statusBarTapOpensThePanelUnlessItsSwitchIsOff() {
        // The controller is kept so the home activity can be taken down through its lifecycle at
        // the end.
        org.robolectric.android.controller.ActivityController<IOSLauncherMainAct> controller = Robolectric.buildActivity(IOSLauncherMainAct.class).setup();
        IOSLauncherMainAct home = controller.get();
        // Drains every activity the home screen started during setup, so the next assertion sees
        // only the intent from the status-bar tap.
        while (shadowOf(home).getNextStartedActivity() != null) { }
        View statusBar = home.findViewById(R.id.home_status_bar);
        statusBar.performClick();
        assertEquals(ControlCenterAct.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Clicking the switch on a separately built widget settings screen flips the stored
        // setting the home screen consults on the next tap, which then starts nothing.
        Robolectric.buildActivity(ControlCentreWidgetAct.class).setup().get().controlCentreSwitch.performClick();
        statusBar.performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        controller.pause().stop().destroy();
    }

    @Test
    public void rotationTileUnlocksRotationAndHidesTheLockIcons() {
        // Rotation is set to locked (0) before the screen opens, so it starts with the red lock
        // icon showing.
        Settings.System.putInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
        ControlCenterAct act = open();
        assertEquals(View.VISIBLE, act.redLockIcon.getVisibility());
        act.rotationButton.performClick();
        // One tap writes 1, and the lock icon and rotation status are both hidden.
        assertEquals(1, Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0));
        assertEquals(View.GONE, act.redLockIcon.getVisibility());
        assertEquals(View.GONE, act.rotationStatus.getVisibility());
    }

    @Test
    public void slidersSetBrightnessAndMusicVolume() {
        // Write-settings access is allowed so the brightness write goes through; the next test
        // sets MODE_ERRORED to take the other branch.
        shadowOf(context.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OP_WRITE_SETTINGS,
                Process.myUid(), context.getPackageName(), AppOpsManager.MODE_ALLOWED);
        ControlCenterAct act = open();
        // setProgress fires the slider listener, which stores the progress unchanged: 120 in gives
        // 120 in SCREEN_BRIGHTNESS.
        act.brightnessSlider.setProgress(120);
        assertEquals(120, Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1));
        int max = act.volumeSlider.getMax();
        // Progress maps one-to-one to the music stream volume; the top value shows cc_speaker3 and
        // zero shows cc_mute.
        act.volumeSlider.setProgress(max);
        assertEquals(max, act.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(R.mipmap.cc_speaker3, shadowOf(act.speakerVolumeIcon.getDrawable()).getCreatedFromResId());
        act.volumeSlider.setProgress(0);
        assertEquals(0, act.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(R.mipmap.cc_mute, shadowOf(act.speakerVolumeIcon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void brightnessWithoutWritePermissionAsksForIt() {
        shadowOf(context.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OP_WRITE_SETTINGS,
                Process.myUid(), context.getPackageName(), AppOpsManager.MODE_ERRORED);
        ControlCenterAct act = open();
        // Without write access the slider starts the system screen to ask for it instead of
        // writing.
        act.brightnessSlider.setProgress(200);
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(act).getNextStartedActivity().getAction());
    }

    @Test
    public void mediaButtonsReachTheSessionAndItsChangesReachThePanel() {
        final List<String> calls = new ArrayList<>();
        MediaSessionCompat.Token token = recordingSession(calls);
        MediaControllerCompat controller = new MediaControllerCompat(context, token);
        MediaControllerHolder holder = MediaControllerHolder.getInstance();
        holder.controller = controller;
        holder.sessionToken = token;
        // A paused state makes the play/pause button send play rather than pause.
        holder.playbackState = new PlaybackStateCompat.Builder().setState(PlaybackStateCompat.STATE_PAUSED, 0, 1f).build();
        ControlCenterAct act = open();
        // Calls made while the activity connected to the session are dropped, so only the three
        // button presses are counted.
        calls.clear();
        act.skipToNextButton.performClick();
        act.skipToBackButton.performClick();
        act.playPauseButton.performClick();
        // The recorded order follows the click order, and the play command also sets isMusicStart.
        assertEquals("[next, previous, play]", calls.toString());
        assertTrue(act.isMusicStart);

        // The compat controller wraps a platform MediaController; its shadow fires a metadata
        // change as if the session had posted one.
        MediaController platformController = (MediaController) controller.getMediaController();
        shadowOf(platformController).executeOnMetadataChanged(new MediaMetadata.Builder()
                .putString(MediaMetadata.METADATA_KEY_ARTIST, "Artist A").putString(MediaMetadata.METADATA_KEY_ALBUM, "Album B").build());
        // The callback is delivered through the main looper, so the panel only updates once it is
        // idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Artist A", ((TextView) act.findViewById(R.id.ccArtistName)).getText().toString());
        assertEquals(View.GONE, act.notPlaying.getVisibility());
    }

    @Test
    public void calculatorTileOpensTheInstalledCalculatorOrOnlyCloses() {
        ControlCenterAct act = open();
        // With no calculator installed the tile finishes the activity and starts nothing.
        act.btnCalculator.performClick();
        assertTrue(act.isFinishing());
        assertNull(shadowOf(act).getNextStartedActivity());

        ComponentName calculator = new ComponentName("com.example.calculator", "com.example.calculator.Main");
        // The activity must answer ACTION_MAIN with both CATEGORY_APP_CALCULATOR and
        // CATEGORY_LAUNCHER for the tile's lookup to find it.
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(calculator);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_APP_CALCULATOR);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(calculator, filter);
        act = open();
        act.btnCalculator.performClick();
        // The tile starts that exact component and then finishes.
        assertEquals(calculator, shadowOf(act).getNextStartedActivity().getComponent());
        assertTrue(act.isFinishing());
    }
}
