/*
 * Either removes or adds the uninstall badge on one launcher item view, chosen by mode. Mode 0
 * hands the layout to removeUninstallButton. Any other mode looks up the item behind the view and
 * skips folders (type 2) and app items whose flags rule them out. Otherwise it builds an ImageView
 * sized from the launcher's gridMetrics and pins it to the item's top-end corner. Tapping that
 * view goes through IconClickListener's uninstall mode.
 */
package app.launcher;

import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.core.customviews.CustomBlissFrameLayout;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.core.customviews.CustomSquareFrameLayout;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.IOSLauncherMainAct;
import com.aldevan.os.androidtoiosapp.micontrolcenter.R;

import model.ApplicationItem;
import model.DbItem;

public final class AddUninstallIconTask implements Runnable {
    public final int mode;
    public final IOSLauncherMainAct launcher;
    public final CustomBlissFrameLayout layout;


    public AddUninstallIconTask(IOSLauncherMainAct launcher, CustomBlissFrameLayout layout, int mode) {
        this.mode = mode;
        this.launcher = launcher;
        this.layout = layout;
    }

    public final void run() {
        CustomBlissFrameLayout layout = this.layout;
        IOSLauncherMainAct launcher = this.launcher;
        switch (this.mode) {
            default: {
                DbItem itemFromView = IOSLauncherMainAct.itemFromView(layout);
                int itemType = itemFromView.itemType;
                // Folders (type 2) never get a badge. Every other type reaches the flag check or
                // goes straight to building the view.
                if (itemType != 2) {
                    if (itemType == 0) {
                        int flags = ((ApplicationItem) itemFromView).flags;
                        // For app items, flags of 0 always allow the badge. A nonzero value
                        // returns early unless its 2 bit is set.
                        if (flags != 0 && (flags & 2) == 0) {
                            return;
                        }
                    }
                    CustomSquareFrameLayout icon = layout.findViewById(R.id.app_icon);
                    int size = launcher.gridMetrics.removeIconSize;
                    int padT;
                    // The padding is the icon's top, minus half the badge size, plus
                    // removeIconOffset, clamped at 0. Example: top 40, size 24, offset 4 gives 40
                    // - 12 + 4 = 32, while a negative result becomes 0.
                    if (icon.getTop() - launcher.gridMetrics.removeIconSize / 2 + launcher.gridMetrics.removeIconOffset > 0) {
                        padT = icon.getTop() - launcher.gridMetrics.removeIconSize / 2 + launcher.gridMetrics.removeIconOffset;
                    } else {
                        padT = 0;
                    }
                    // The left padding follows the same rule using the icon's left edge, and it
                    // starts at 0 for the clamped case.
                    int padL = 0;
                    if (icon.getLeft() - launcher.gridMetrics.removeIconSize / 2 + launcher.gridMetrics.removeIconOffset > 0) {
                        padL = icon.getLeft() - launcher.gridMetrics.removeIconSize / 2 + launcher.gridMetrics.removeIconOffset;
                    }
                    ImageView uninstallBtn = new ImageView(launcher);
                    uninstallBtn.setId(R.id.uninstall_app);
                    uninstallBtn.setImageResource(R.drawable.ic_remove_icon_72);
                    // The padding is the same on opposite sides, so the view measures size + 2 ×
                    // padding on each axis with the drawable in its middle. With the example padT
                    // of 32 and size 24, the view is 88 pixels tall.
                    uninstallBtn.setPadding(padL, padT, padL, padT);
                    // The one-argument constructor selects IconClickListener mode 1, which asks
                    // the system to uninstall this item's package.
                    uninstallBtn.setOnClickListener(new IconClickListener(launcher, itemFromView));
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(padL * 2 + size, padT * 2 + size);
                    params.gravity = Gravity.TOP | Gravity.END;
                    layout.addView(uninstallBtn, params);
                }
                break;
            }
            case 0: {
                IOSLauncherMainAct.removeUninstallButton(layout);
                break;
            }
        }
    }
}
