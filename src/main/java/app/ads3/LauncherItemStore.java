/*
 * Static holder; instance and its list stay null until some caller assigns them.
 */
package app.ads3;

import java.util.List;

import model.DbItem;

/** The apps last loaded for the home screen, for the settings screen's list of apps. */
public final class LauncherItemStore {
    public static LauncherItemStore instance;

    public List<DbItem> items;
}
