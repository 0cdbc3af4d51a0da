package app.launcher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.os.Looper;
import android.os.Process;
import android.os.UserHandle;

import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.core.database.LauncherDB;

import java.util.ArrayList;
import java.util.List;

import launcher.AppsRepository;
import model.DbItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

// Enters with LoadTask and AppProvider (passed once with LoadTask mode 3 cut out, not committed).
@RunWith(RobolectricTestRunner.class)
public class AppProviderTest {
    @Test
    public void installedAppsComeBackAsItems() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        LauncherDB.instance = null;
        ActivityInfo activity = new ActivityInfo();
        activity.packageName = "com.example.notes";
        activity.name = "com.example.notes.Main";
        activity.nonLocalizedLabel = "Notes";
        activity.applicationInfo = new ApplicationInfo();
        activity.applicationInfo.packageName = activity.packageName;
        activity.applicationInfo.enabled = true;
        android.content.pm.PackageInfo pkg = new android.content.pm.PackageInfo();
        pkg.packageName = activity.packageName;
        pkg.applicationInfo = activity.applicationInfo;
        activity.applicationInfo.nonLocalizedLabel = "Notes";
        pkg.activities = new ActivityInfo[]{activity};
        shadowOf(context.getPackageManager()).installPackage(pkg);
        UserHandle user = Process.myUserHandle();
        Class<?> internalClass = Class.forName("android.content.pm.LauncherActivityInfoInternal");
        Object internal = ReflectionHelpers.callConstructor(internalClass, ClassParameter.from(ActivityInfo.class, activity),
                ClassParameter.from(Class.forName("android.content.pm.IncrementalStatesInfo"), null),
                ClassParameter.from(UserHandle.class, user));
        LauncherActivityInfo info = ReflectionHelpers.callConstructor(LauncherActivityInfo.class,
                ClassParameter.from(Context.class, context), ClassParameter.from(internalClass, internal));
        shadowOf((LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE)).addActivity(user, info);

        AppsRepository repository = new AppsRepository(context);
        List<List> lists = new ArrayList<>();
        repository.appsHolder.relay.subscribe(lists::add);
        new AppProvider(context, repository).reload();
        for (int i = 0; i < 100 && lists.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        DbItem item = (DbItem) lists.get(0).get(0);
        assertEquals("com.example.notes/com.example.notes.Main", item.id);
        assertEquals(-100L, item.container);
    }
}
