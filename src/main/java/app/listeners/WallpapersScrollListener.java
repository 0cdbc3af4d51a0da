/*
 * Keeps WallpapersAct.currentPosition equal to the adapter position of the first visible wallpaper
 * as the list scrolls.
 */
package app.listeners;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.activity_settings.WallpapersAct;

public final class WallpapersScrollListener extends RecyclerView.OnScrollListener {
    public final WallpapersAct activity;

    public WallpapersScrollListener(WallpapersAct activity) {
        this.activity = activity;
    }


    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // The cast requires a LinearLayoutManager or a subclass of it. With no visible item,
        // findFirstVisibleItemPosition returns RecyclerView.NO_POSITION (-1), which is stored as
        // is.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
        activity.currentPosition = firstVisiblePosition;
    }

}
