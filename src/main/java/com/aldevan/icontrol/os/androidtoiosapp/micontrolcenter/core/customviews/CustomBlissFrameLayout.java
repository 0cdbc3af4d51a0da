/*
 * After inflation the cell looks up its image and label once, stores them as its view tag, and
 * reuses them whenever a launcher item is set. The badge dot and the label are shown or hidden
 * through id lookups.
 */
package com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.core.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldevan.os.androidtoiosapp.micontrolcenter.R;

import java.util.Arrays;
import java.util.List;

import model.DbItem;

/**
 * One icon cell of the home screen, carrying the launcher item it shows. Its tag lists the icon
 * image and the label (R.id.app_image inside R.id.app_icon, and R.id.app_label).
 */
public class CustomBlissFrameLayout extends FrameLayout {
    private DbItem launcherItem;

    public CustomBlissFrameLayout(Context context) {
        super(context);
    }

    public CustomBlissFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The layout must hold app_image and app_label, because setLauncherItem reads this list by
        // position, image first.
        setTag(Arrays.asList(findViewById(R.id.app_image), findViewById(R.id.app_label)));
    }

    public DbItem getLauncherItem() {
        return launcherItem;
    }

    /** Shows the item's icon and title, once the cell's views are inflated. */
    public void setLauncherItem(DbItem item) {
        launcherItem = item;
        // Casts the tag back, so nothing else may replace this cell's tag with setTag.
        List<?> views = (List<?>) getTag();
        if (views != null) {
            ((ImageView) views.get(0)).setImageDrawable(item.icon);
            ((TextView) views.get(1)).setText(item.title);
        }
    }

    /** Shows or hides the notification dot, on a page or in the dock alike. */
    public void applyBadge(boolean hasBadge, boolean notInDock) {
        // GONE rather than INVISIBLE, so a hidden dot takes no room in the cell.
        findViewById(R.id.app_dot).setVisibility(hasBadge ? View.VISIBLE : View.GONE);
    }

    /** Page cells show the label under the icon; dock cells don't. */
    public void setWithText(boolean withText) {
        // GONE, so a hidden label takes no room under the icon.
        findViewById(R.id.app_label).setVisibility(withText ? View.VISIBLE : View.GONE);
    }
}
