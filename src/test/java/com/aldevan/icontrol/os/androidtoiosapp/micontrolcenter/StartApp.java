/*
 * Walks the app from its launcher entry through up to MAX_SCREENS activities and prints each
 * activity's visible view tree to standard output. Each pass builds the activity for the current
 * intent and runs its main looper for 15 seconds of virtual time. The next pass takes the intent
 * that activity started. The walk stops when nothing new is started, when the started class cannot
 * be loaded, or when the limit is reached.
 */
package com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.time.Duration;
import java.util.List;
import localservices.LocalServices;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: does the host's part as Android would. Resolves the manifest's MAIN/LAUNCHER activity,
 * launches it, lets its looper run, follows each activity it starts and prints each screen's views.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    /**
     * Caps the walk so that activities that keep starting each other cannot loop forever.
     */
    private static final int MAX_SCREENS = 10;

    @Test
    public void start() throws Exception {
        LocalServices.start(); // the app's web services answer from this machine (stubs/localservices)
        Application app = RuntimeEnvironment.getApplication();
        // A device has an Android ID; the emulated one starts without.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f3c9a7e21b04d68");
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Resolves only within this app's own package, and the first match is used when the
        // manifest declares several.
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(intent, 0);
        if (found.isEmpty()) throw new AssertionError("no launcher activity in the manifest");
        intent.setClassName(app, found.get(0).activityInfo.name);
        for (int screen = 0; screen < MAX_SCREENS && intent != null; screen++) {
            // An intent with no component gives its whole string as the name, so Class.forName
            // fails and the walk stops with a message.
            String name = intent.getComponent() == null ? String.valueOf(intent) : intent.getComponent().getClassName();
            Class<? extends Activity> cls;
            try {
                // asSubclass throws ClassCastException for a class that is not an Activity; only
                // ClassNotFoundException is caught here.
                cls = Class.forName(name).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                System.out.println("NEXT SCREEN " + name + " is not in the build yet: stop");
                return;
            }
            System.out.println("SCREEN " + name);
            // setup() drives the activity through create, start, resume and becoming visible
            // before the looper is idled.
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            // Runs every task posted to the main looper up to 15 seconds ahead on the virtual
            // clock, so delayed work shows in the dump.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
            dump(activity.getWindow().getDecorView(), "  ");
            // Returns null once no further start was recorded, which ends the loop.
            intent = shadowOf(app).getNextStartedActivity();
        }
        System.out.println("no further screen starts by itself: stop");
    }

    private static void dump(View v, String indent) {
        // An INVISIBLE or GONE view is skipped together with its whole subtree.
        if (v.getVisibility() != View.VISIBLE) return;
        // Ids below 0x01000000, such as those View.generateViewId hands out, carry no resource
        // entry, so only the class name and any text are printed for them.
        String id = v.getId() == View.NO_ID || v.getId() < 0x01000000 ? "" : " #" + entryName(v);
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println(indent + v.getClass().getSimpleName() + id + text);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }

    /**
     * Falls back to the id in hex when the resource lookup throws, for example when no entry
     * exists for the id.
     */
    private static String entryName(View v) {
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return Integer.toHexString(v.getId());
        }
    }
}
