package app.launcher;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.core.customviews.CustomBlissFrameLayout;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.core.customviews.CustomSquareFrameLayout;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.IOSLauncherMainAct;
import com.aldevan.os.androidtoiosapp.micontrolcenter.R;

import model.ApplicationItem;
import model.DbItem;

/**
 * Mode 0 removes the remove badge from an icon layout. Any other mode adds one.
 */
public final class AddUninstallIconTask implements Runnable {
    public final int mode;
    public final IOSLauncherMainAct launcher;
    public final CustomBlissFrameLayout layout;


    public AddUninstallIconTask(IOSLauncherMainAct mainSBA, CustomBlissFrameLayout layout, int mode) {
        this.mode = mode;
        if (mode != 1) {
            this.launcher = mainSBA;
            this.layout = layout;
        } else {
            this.launcher = mainSBA;
            this.layout = layout;
        }
    }

    public final void run() {
        int mode = this.mode;
        CustomBlissFrameLayout layout = this.layout;
        IOSLauncherMainAct mainSBA = this.launcher;
        switch (mode) {
            default: {
                mainSBA.getClass();
                DbItem itemFromView = IOSLauncherMainAct.itemFromView((View)layout);
                int td = itemFromView.itemType;
                // Folders (itemType 2) never get a badge. Apps (itemType 0) get one only when
                // flags is 0 or has bit 0x2 set.
                if (td != 2) {
                    if (td == 0) {
                        int flags = ((ApplicationItem)itemFromView).flags;
                        if (flags != 0 && (flags & 2) == 0) {
                            return;
                        }
                    }
                    CustomSquareFrameLayout icon = (CustomSquareFrameLayout)layout.findViewById(R.id.app_icon);
                    int pad = mainSBA.gridMetrics.removeIconSize;
                    int padT;
                    // Centres the badge on the icon's top-left corner, shifted by
                    // removeIconOffset, and clamps negative values to 0. Example: top 30, size 40,
                    // offset 4 gives padT = 30 − 20 + 4 = 14.
                    if (icon.getTop() - mainSBA.gridMetrics.removeIconSize / 2 + mainSBA.gridMetrics.removeIconOffset > 0) {
                        padT = icon.getTop() - mainSBA.gridMetrics.removeIconSize / 2 + mainSBA.gridMetrics.removeIconOffset;
                    } else {
                        padT = 0;
                    }
                    int padL = 0;
                    if (icon.getLeft() - mainSBA.gridMetrics.removeIconSize / 2 + mainSBA.gridMetrics.removeIconOffset > 0) {
                        padL = icon.getLeft() - mainSBA.gridMetrics.removeIconSize / 2 + mainSBA.gridMetrics.removeIconOffset;
                    }
                    ImageView uninstallBtn = new ImageView(mainSBA);
                    uninstallBtn.setId(R.id.uninstall_app);
                    uninstallBtn.setImageResource(R.drawable.ic_remove_icon_72);
                    uninstallBtn.setPadding(padL, padT, padL, padT);
                    uninstallBtn.setOnClickListener(new IconClickListener((IOSLauncherMainAct)mainSBA, (DbItem)itemFromView));
                    // Equal padding on both sides keeps the image centred in a box of size plus
                    // twice the padding. With the numbers above the box is 68 high.
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(padL * 2 + pad, padT * 2 + pad);
                    // Gravity.TOP | Gravity.END
                    params.gravity = 8388661;
                    layout.addView((View)uninstallBtn, params);
                }
                break;
            }
            case 0: {
                mainSBA.getClass();
                IOSLauncherMainAct.removeUninstallButton(layout);
                break;
            }
        }
    }
}
