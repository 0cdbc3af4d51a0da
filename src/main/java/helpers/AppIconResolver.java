/*
 * Turns launcher activity icons into bitmaps of a fixed square size. It also tells clock and
 * calendar apps apart by package, using package sets that are queried from PackageManager on first
 * use and then cached for the life of this resolver. Icons come from getBadgedIcon at the display
 * density. Components are matched by their package only, so every activity of a matching package
 * counts.
 */
package helpers;

import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.provider.AlarmClock;

import java.util.HashSet;
import java.util.Set;

import user.UserProfile;

/**
 * Gives app icons as bitmaps of the launcher's icon size, and tells the clock and calendar apps
 * apart (the packages that handle "show alarms" and the calendar category).
 */
public final class AppIconResolver {
    private final Context context;
    private final int iconSize;
    private Set<String> clockPackages;
    private Set<String> calendarPackages;

    public AppIconResolver(Context context, int iconSize) {
        // Keeps the application context, so a resolver held long-term does not hold an activity.
        this.context = context.getApplicationContext();
        this.iconSize = iconSize;
    }

    public BitmapDrawable getIcon(LauncherActivityInfo info, UserProfile user) {
        Drawable icon = info.getBadgedIcon(context.getResources().getDisplayMetrics().densityDpi);
        // An icon already a bitmap of exactly iconSize width is returned as is; its height is not
        // checked.
        if (icon instanceof BitmapDrawable && ((BitmapDrawable) icon).getBitmap() != null
                && ((BitmapDrawable) icon).getBitmap().getWidth() == iconSize) {
            return (BitmapDrawable) icon;
        }
        // Other icons, including vector and adaptive ones, are drawn into a new iconSize square
        // with ARGB_8888.
        Bitmap bitmap = Bitmap.createBitmap(iconSize, iconSize, Bitmap.Config.ARGB_8888);
        // A null icon leaves the bitmap fully transparent, so the caller still gets a drawable of
        // the right size.
        if (icon != null) {
            icon.setBounds(0, 0, iconSize, iconSize);
            icon.draw(new Canvas(bitmap));
        }
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    /** component is ComponentName.toString() of a launcher activity. */
    public boolean isClockComponent(String component) {
        // Queried once; packages installed later are not seen by this resolver.
        if (clockPackages == null) clockPackages = handlers(new Intent(AlarmClock.ACTION_SHOW_ALARMS));
        return clockPackages.contains(packageOf(component));
    }

    public boolean isCalendarComponent(String component) {
        if (calendarPackages == null) {
            // Matches launcher-style activities whose selector carries the calendar category,
            // queried once and cached like the clock set.
            calendarPackages = handlers(Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_CALENDAR));
        }
        return calendarPackages.contains(packageOf(component));
    }

    private Set<String> handlers(Intent intent) {
        Set<String> packages = new HashSet<>();
        // MATCH_ALL also returns activities that would be filtered out by default, so more
        // packages can match.
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_ALL)) {
            packages.add(info.activityInfo.packageName);
        }
        return packages;
    }

    private static String packageOf(String component) {
        // "ComponentInfo{package/class}" or "package/class"
        int start = component.indexOf('{') + 1;
        int slash = component.indexOf('/', start);
        // For "ComponentInfo{p.q/p.q.Main}", start is 14 and the result is "p.q"; for
        // "p.q/p.q.Main", start is 0. A string with no slash is returned whole, braces included,
        // and so matches no package.
        return slash < 0 ? component : component.substring(start, slash);
    }
}
