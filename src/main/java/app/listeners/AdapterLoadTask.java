package app.listeners;

import android.os.AsyncTask;

import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.activity_settings.CustomSettingsAct;

/**
 * Builds the app list adapter off the main thread, then attaches it in onPostExecute on the main
 * thread, where view access is allowed.
 */
public final class AdapterLoadTask extends AsyncTask<Void, Void, AppListAdapter> {
    public final CustomSettingsAct activity;

    public AdapterLoadTask(CustomSettingsAct activity) {
        this.activity = activity;
    }

    @Override
    public final AppListAdapter doInBackground(Void... voids) {
        CustomSettingsAct act = this.activity;
        // The adapter keeps act.appItems itself, not a copy.
        return new AppListAdapter(act, act.appItems);
    }

    @Override
    public final void onPostExecute(AppListAdapter adapter) {
        this.activity.appList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }
}
