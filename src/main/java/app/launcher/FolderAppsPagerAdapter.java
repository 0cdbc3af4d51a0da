package app.launcher;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.IOSLauncherMainAct;
import com.aldevan.os.androidtoiosapp.micontrolcenter.R;

import model.DbItem;
import device.GridMetrics;

import java.util.List;

/**
 * Splits a folder's apps into 3x3 pages of nine with labels shown. The list is kept by reference,
 * not copied.
 */
public final class FolderAppsPagerAdapter extends PagerAdapter {
    private final IOSLauncherMainAct activity;
    private final Context context;
    private final List<DbItem> apps;

    @Override // androidx.viewpager.widget.PagerAdapter
    public final boolean isViewFromObject(View view, Object obj) {
        // instantiateItem returns the page view itself, so the view also serves as the page key.
        return view == obj;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public final int getCount() {
        com.facebook.internal.j_2.c("LauncherActivity-FolderAppsPagerAdapter-getCount-" + this.apps.size());
        // Example: 10 apps give 2 pages, 9 apps give 1, and an empty folder gives 0.
        return (int) Math.ceil(this.apps.size() / 9.0f);
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public final void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        com.facebook.internal.j_2.c("LauncherActivity-FolderAppsPagerAdapter-destroyItem");
        viewGroup.removeView((View) obj);
    }

    public FolderAppsPagerAdapter(IOSLauncherMainAct activity, IOSLauncherMainAct context, List<DbItem> apps) {
        this.activity = activity;
        this.context = context;
        this.apps = apps;
        com.facebook.internal.j_2.c("LauncherActivity-FolderAppsPagerAdapter-" + this.apps);
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public final Object instantiateItem(ViewGroup container, int position) {
        com.facebook.internal.j_2.c("LauncherActivity-FolderAppsPagerAdapter-instantiateItem-" + position);
        GridLayout pageLayout = (GridLayout) LayoutInflater.from(this.context).inflate(R.layout.ios_apps_page, container, false);
        pageLayout.setRowCount(3);
        pageLayout.setColumnCount(3);
        // Puts half the grid spacing on every side of the page.
        int padding = this.activity.gridMetrics.horizontalPadding / 2;
        pageLayout.setPadding(padding, padding, padding, padding);
        // Each page shows at most a 3x3 grid of apps
        for (int i = 0; i < 9 && (position * 9) + i < this.apps.size(); i++) {
            // Page p holds apps 9p to 9p+8. The last page stops at the end of the list.
            View itemView = this.activity.prepareLauncherItem(this.apps.get((position * 9) + i));
            GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams();
            GridMetrics metrics = this.activity.gridMetrics;
            layoutParams.height = metrics.cellHeightPx;
            layoutParams.width = metrics.cellWidthPx;
            // Labels are forced visible here, whatever prepareLauncherItem set.
            itemView.findViewById(R.id.app_label).setVisibility(View.VISIBLE);
            itemView.setLayoutParams(layoutParams);
            pageLayout.addView(itemView);
        }
        container.addView(pageLayout);
        return pageLayout;
    }
}
