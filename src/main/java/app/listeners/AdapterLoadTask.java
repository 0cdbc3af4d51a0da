/*
 * Builds the app list adapter on an AsyncTask worker thread and then attaches it to the settings
 * screen's appList on the UI thread. The activity must already hold appItems and appList before
 * the task is executed.
 */
package app.listeners;

import android.os.AsyncTask;

import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.activity_settings.CustomSettingsAct;

public final class AdapterLoadTask extends AsyncTask<Void, Void, AppListAdapter> {
    public final CustomSettingsAct activity;

    public AdapterLoadTask(CustomSettingsAct activity) {
        this.activity = activity;
    }

    @Override
    public final AppListAdapter doInBackground(Void... voids) {
        // The adapter keeps activity.appItems itself, not a copy.
        return new AppListAdapter(this.activity, this.activity.appItems);
    }

    @Override
    public final void onPostExecute(AppListAdapter adapter) {
        // onPostExecute runs on the UI thread, so setting the adapter here touches the
        // RecyclerView from the thread that owns it. notifyDataSetChanged then asks the list to
        // bind every row.
        this.activity.appList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }
}
