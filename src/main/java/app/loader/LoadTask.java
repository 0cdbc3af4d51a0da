package app.loader;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.ShortcutInfo;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.UserHandle;
import android.os.UserManager;
import android.util.Log;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.facebook.internal.j_2;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.MyApplication;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.core.database.LauncherDB;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.core.migrate.MigrationHelper;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.activity_settings.CustomSettingsAct;
import com.aldevan.os.androidtoiosapp.micontrolcenter.R;

import user.UserProfile;

import helpers.AppIconResolver;
import helpers.ShortcutSupport;

import app.ads3.LauncherItemStore;
import app.blur.LauncherItemDao;
import app.launcher.AppProvider;
import launcher.AppsRepository;
import app.listeners.AdapterLoadTask;
import app.listeners.AppInfo;

import logging.Logger;
import logging.LoggerProvider;

import shortcuts.DeepShortcutManager;
import shortcuts.ShortcutWrapper;

import model.ApplicationItem;
import model.DbItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import compat.LauncherAppsHelper;

public final class LoadTask extends AsyncTask {
    
    public final int mode;
    
    public Object target;
    
    public LoadTask(int mode) { this.mode = mode; }
    
    public LoadTask(CustomSettingsAct target) {
        mode = 3;
        this.target = target;
    }
    
    public final void setTarget(AppProvider target) {
        this.target = target;
    }
    
    @Override
    public final Object doInBackground(Object[] ignored) {
        switch (mode) {
			case 0: return loadMap();
			case 2: return loadMap();
			case 1:
				MigrationHelper.migrate(((AppProvider) target).context);
				final LauncherItemDao dao = LauncherDB.getDatabase(((AppProvider) target).context).launcherDao();
				final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM launcher_items ORDER BY container, screen_id, cell", 0);
				dao.database.assertNotSuspendingTransaction();
				final Cursor cursor = DBUtil.query(dao.database, statement, false, null);
				try {
					final ArrayList result = new ArrayList<>(cursor.getCount());
					while (cursor.moveToNext()) result.add(LauncherItemDao.readItem(cursor));
					return result;
				} finally {
					cursor.close();
					statement.release();
				}
			default://3
				final CustomSettingsAct activity = (CustomSettingsAct) target;
				// Initialize the list for appItems in the activity
				activity.appItems = new ArrayList<>();
				// Fetch launcher items and convert them to AppInfo objects
				if(LauncherItemStore.instance == null) LauncherItemStore.instance = new LauncherItemStore();
				final List<DbItem> dbItems = LauncherItemStore.instance.items;
				String resultString;
				if (dbItems != null) {
					for (DbItem dbItem : dbItems) {
						// Map LauncherItem to AppInfo
						AppInfo appInfo = new AppInfo();
						appInfo.icon = dbItem.icon;
						appInfo.label = dbItem.title.toString();
						appInfo.packageName = dbItem.packageName;
						try {
							if (appInfo.packageName != null && !appInfo.packageName.equals("com.android.settings"))  activity.appItems.add(appInfo);
							else Log.e("AsyncTask", "Package name is null for launcher item: " + dbItem.title); 
						} catch(Exception _exception) { j_2.c(_exception.getMessage()); }
					}
					for (Iterator<AppInfo> iterator = activity.appItems.iterator(); iterator.hasNext();) if (iterator.next().packageName.equalsIgnoreCase("com.aldevan.os.androidtoiosapp.micontrolcenter")) iterator.remove();
					resultString = "Task completed";
				} else {
					Log.e("AsyncTask", "Launcher items list is null");
					resultString = "Error: Launcher items list is null";
				}
				return resultString;
		}
    }
    
    @Override
    public final void onPostExecute(Object result) {
        switch (mode) {
            case 0: deliverMap((Map) result); break;
			case 1:
				List databaseItems = (List) result;
				super.onPostExecute(databaseItems);
				final AppProvider provider = (AppProvider) target;
				if (provider != null)
					synchronized (provider) {
						j_2.c("AppProvider-loadDatabaseOver() called with: " + "databaseItems = [" + Thread.currentThread().getName() + "]" + false);
				provider.databaseItems = databaseItems; provider.databaseLoaded = true; provider.notifyLoaded();
				}
				break;
			case 2: deliverMap((Map) result); break;
			default://case 3:
				new AdapterLoadTask((CustomSettingsAct) target).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
				break;
		}
    }
	
    public final HashMap loadMap(){
		switch (mode) {
			case 0: {
				final Context context = ((AppProvider) target).context;
				j_2.c("AppUtils-loadAll-Apps-1");
				final UserManager userManager = (UserManager) context.getSystemService(Context.USER_SERVICE);
				if (LauncherAppsHelper.launcherApps == null) LauncherAppsHelper.launcherApps = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
				final AppIconResolver resolver = ((MyApplication) context.getApplicationContext()).getIconProvider();
				final LinkedHashMap map = new LinkedHashMap<>();
				for (UserHandle handle : userManager.getUserProfiles()) {
					final UserProfile user = new UserProfile(userManager.getSerialNumberForUser(handle), handle);
					Logger logger = LoggerProvider.logger;
					logger.tag("AppUtils");
					logger.debug("totalAppsBefore: %s", LauncherAppsHelper.launcherApps.getActivityList(null, handle).size());
					for (LauncherActivityInfo info : LauncherAppsHelper.launcherApps.getActivityList(null, handle)) {
						final ApplicationInfo applicationInfo = info.getApplicationInfo();
						if (!AppsRepository.hiddenPackages.contains(applicationInfo.packageName)) {
							final ApplicationItem entry = new ApplicationItem(info, user);
							entry.icon = resolver.getIcon(info, user);
							final String component = info.getComponentName().toString();
							int appType = resolver.isClockComponent(component) ? 745 : resolver.isCalendarComponent(component) ? 746 : 111;
							j_2.c("AppUtils-loadAll-Apps-3-componentName-" + component);
							entry.appType = appType;
							entry.title = info.getLabel().toString();
							entry.container = -100L;
							if (applicationInfo.packageName.equalsIgnoreCase("com.generalmagic.magicearth")) entry.title = context.getString(R.string.app_name_maps);
							entry.packageName = applicationInfo.packageName;
							map.put(entry.id, entry);
							j_2.c("AppUtils-loadAll-Apps-4-packageName-" + entry.packageName);
						}
						j_2.c("AppUtils-loadAll-Apps-5linkedHashMap-" + map.size());
					}
					j_2.c("AppUtils-loadAll-Apps-6linkedHashMap-" + map.size());
				}
				j_2.c("AppUtils-loadAll-Apps-7linkedHashMap-" + map.size());
				Logger logger = LoggerProvider.logger;
				logger.tag("AppUtils");
				logger.debug("Total Apps Loaded: %s", map.size());
				return map;
			}
			default: {
				final Context context = ((AppProvider) target).context;
				DeepShortcutManager manager;
				synchronized (DeepShortcutManager.lock) {
					if (DeepShortcutManager.instance == null) DeepShortcutManager.instance = new DeepShortcutManager(context.getApplicationContext());
					manager = DeepShortcutManager.instance;
				}
				final UserHandle user = android.os.Process.myUserHandle();
				List shortcuts;
				if (ShortcutSupport.available) {
					final LauncherApps.ShortcutQuery query = new LauncherApps.ShortcutQuery();
					query.setQueryFlags(LauncherApps.ShortcutQuery.FLAG_MATCH_PINNED);
					List<ShortcutInfo> infos = null;
					try {
						infos = manager.launcherApps.getShortcuts(query, user);
					} catch (SecurityException | IllegalStateException e) {
						Logger logger = LoggerProvider.logger;
						logger.tag("DeepShortcutManager");
						logger.warn(e, "Failed to query for shortcuts");
					}
					if (infos == null) shortcuts = Collections.EMPTY_LIST;
					else {
						final ArrayList<ShortcutWrapper> wrapped = new ArrayList<>(infos.size());
						for (ShortcutInfo info : infos) wrapped.add(new ShortcutWrapper(info));
						shortcuts = wrapped;
					}
				} else {
					shortcuts = Collections.EMPTY_LIST;
				}
				Logger logger = LoggerProvider.logger;
				logger.tag("LoadShortcutTask");
				logger.debug("doInBackground: %s", shortcuts.size());
				final HashMap map = new HashMap<>();
				for (ShortcutWrapper wrapper : (List<ShortcutWrapper>) shortcuts) map.put(wrapper.shortcutInfo.getId(), wrapper);
				return map;
			}
		}
	}
    
	
    public final void deliverMap(Map map) {
        switch (mode) {
            case 0:
                super.onPostExecute(map);
                try {
                    final AppProvider provider = (AppProvider) target;
                    if (provider != null) {
                        synchronized (provider) {provider.apps = map;
                            j_2.c("hohoho-loadAppsOver yes");
                            provider.appsLoaded = true;
                            provider.notifyLoaded();
                        }
                        Log.d("TAG", "onPostExecute: Loaded apps successfully");
                    } else {
                        Log.e("TAG", "onPostExecute: AppProvider is null, cannot load apps");
                    }
                } catch (Exception e) {
                    // errors while publishing the loaded apps are ignored
                }
                break;
            default:
                super.onPostExecute(map);
                try {
                    final AppProvider provider = (AppProvider) target;
                    if (provider != null) {
                        provider.onShortcutsLoaded(map);
                    } else {
                        LoggerProvider.logger.error("AppProvider is null in LoadShortcutTask onPostExecute", new Object[0]);
                    }
                } catch (Exception e) {
                    Log.e("LoadShortcutTask", "onPostExecute: " + e.getMessage());
                }
                break;
        }
    }
}
