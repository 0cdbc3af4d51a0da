package app.listeners;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.e0_2;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.activity_settings.CustomSettingsAct;
import com.aldevan.os.androidtoiosapp.micontrolcenter.R;

import java.util.ArrayList;

/**
 * Lists apps from a list that must hold only AppInfo entries. A null list shows no rows.
 */
public final class AppListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final ArrayList items;

    public AppListAdapter(CustomSettingsAct activity, ArrayList items) {
        this.context = activity;
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        if (this.items == null) {
            return 0;
        }
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AppCellHolder cell = (AppCellHolder)holder;
        // The launcher itself is hidden from the app list; a reused row is shown again for any other
        // app.
        if (((AppInfo)this.items.get(position)).packageName.equalsIgnoreCase("com.aldevan.os.androidtoiosapp.micontrolcenter")) {
            cell.mainView.setVisibility(View.GONE);
            return;
        }
        cell.mainView.setVisibility(View.VISIBLE);
        cell.icon.setImageDrawable(((AppInfo)this.items.get(position)).icon);
        String label = ((AppInfo)this.items.get(position)).label;
        cell.name.setText(label);
        // The last row has no divider below it, and every other row shows one.
        int lastIndex = this.items.size() - 1;
        if (position == lastIndex) {
            cell.divider.setVisibility(View.GONE);
        } else {
            cell.divider.setVisibility(View.VISIBLE);
        }
        // The listener gets the position as it was at bind time.
        cell.itemView.setOnClickListener(new e0_2(this, position, 1));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new AppCellHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cell_apps_device_settings, viewGroup, false));
    }
}
