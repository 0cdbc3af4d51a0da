/*
 * Holds the four views of one app row, found once when the row is inflated. AppListAdapter can
 * then fill icon, name and divider, and hide the whole row, without searching the view tree again.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldevan.os.androidtoiosapp.micontrolcenter.R;

public final class AppCellHolder extends RecyclerView.ViewHolder {
    public final ImageView icon;
    public final RelativeLayout mainView;
    public final TextView name;
    public final View divider;

    public AppCellHolder(View view) {
        super(view);
        this.icon = view.findViewById(R.id.appIcon);
        this.name = view.findViewById(R.id.appName);
        this.divider = view.findViewById(R.id.dividerView);
        this.mainView = view.findViewById(R.id.rlMainView);
    }
}
