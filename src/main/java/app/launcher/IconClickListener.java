package app.launcher;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.Toast;

import com.facebook.internal.j_2;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.core.customviews.CustomBlissFrameLayout;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.core.customviews.CustomViewHorizontalPager;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.IOSLauncherMainAct;
import com.aldevan.os.androidtoiosapp.micontrolcenter.R;

import me.relex.circleindicator.CircleIndicator;
import model.DbItem;
import model.FolderItem;

/**
 * Mode 1, from the two-argument constructor, is the uninstall badge. Mode 0 launches an app or
 * opens a folder from its icon.
 */
public final class IconClickListener implements View.OnClickListener {
    public final int mode;
    public final IOSLauncherMainAct launcher;
    public final Object view;
    public final DbItem item;


    public IconClickListener(IOSLauncherMainAct launcher, DbItem dbItem) {
        this.mode = 1;
        this.launcher = launcher;
        // In mode 1, view holds the same DbItem. It is only cast to a layout in mode 0.
        this.view = dbItem;
        this.item = dbItem;
    }

    public IconClickListener(IOSLauncherMainAct launcher, DbItem dbItem, CustomBlissFrameLayout layout) {
        this.mode = 0;
        this.launcher = launcher;
        this.item = dbItem;
        this.view = layout;
    }

    public final void onClick(View view) {
        DbItem item = this.item;
        IOSLauncherMainAct main = this.launcher;
        switch (this.mode) {
            default: {
                break;
            }
            case 1: {
                // Only itemType 0 gets an uninstall request. Other types do nothing.
                if (item.itemType == 0) {
                    j_2.c("LauncherItem-getTargetComponent");
                    Intent intent = item.getIntent();
                    ComponentName componentName = intent != null ? intent.getComponent() : null;
                    // Without a target component there is no package to uninstall, so only a toast
                    // is shown.
                    if (componentName == null) {
                        Toast.makeText(main, main.getString(R.string.toast_cannot_uninstall), Toast.LENGTH_SHORT).show();
                        break;
                    }
                    // Uri.fromParts puts the class name in the fragment. The item's user handle is
                    // passed so the request targets that profile.
                    main.startActivity(new Intent(Intent.ACTION_UNINSTALL_PACKAGE, Uri.fromParts("package", componentName.getPackageName(), componentName.getClassName())).putExtra(Intent.EXTRA_USER, item.user.getRealHandle()));
                }
                break;
            }
            case 0: {
                CustomBlissFrameLayout layout = (CustomBlissFrameLayout) this.view;
                // In edit mode, a tap only leaves edit mode and never launches.
                if (main.isEditing) {
                    main.wobbleLauncherItems(false);
                    break;
                }
                // itemType 2 is handled as a FolderItem. Every other type is launched directly.
                if (item.itemType != 2) {
                    Context context = main.getApplicationContext();
                    try {
                        j_2.c("LauncherActivity-StartActivity-" + item.id);
                        main.launchApp(context, item);
                    } catch (ActivityNotFoundException activityNotFoundException) {
                        j_2.c("Activity not found to handle intent: " + activityNotFoundException.getMessage());
                        activityNotFoundException.printStackTrace();
                    } catch (Exception e) {
                        j_2.c("Error launching activity: " + e.getMessage());
                        e.printStackTrace();
                    }
                    break;
                }
                // An icon whose grandparent is not the workspace pager is treated as a dock icon.
                boolean isDock = !(layout.getParent().getParent() instanceof CustomViewHorizontalPager);
                main.isFolderInDock = isDock;
                FolderItem folder = (FolderItem) item;
                j_2.c("LauncherActivity-displayFolder-");
                AnimatorSet folderAnimatorSet = main.folderAnimator;
                // A running icon animation is cancelled so two folder animations never overlap.
                if (folderAnimatorSet != null) {
                    folderAnimatorSet.cancel();
                }
                main.activeFolder = folder;
                main.activeFolderView = layout;
                main.folderIconRect = new Rect();
                main.dragBounds = new Rect();
                Point folderOffset = new Point();
                // Both rectangles are taken in screen coordinates and then shifted by the
                // workspace offset, making them relative to the workspace.
                layout.getGlobalVisibleRect(main.folderIconRect);
                main.findViewById(R.id.workspace).getGlobalVisibleRect(main.dragBounds, folderOffset);
                main.folderIconRect.offset(-folderOffset.x, -folderOffset.y);
                main.dragBounds.offset(-folderOffset.x, -folderOffset.y);
                // Scale the icon bounds to the workspace aspect ratio so the folder grows out of the icon
                float startScale = (float)main.dragBounds.width() / main.dragBounds.height() > (float)main.folderIconRect.width() / main.folderIconRect.height() ? (float)main.folderIconRect.height() / (float)main.dragBounds.height() : (float)main.folderIconRect.width() / (float)main.dragBounds.width();
                // Example: workspace 1000×2000 (ratio 0.5), icon 100×100 (ratio 1). The ratio test
                // fails, so startScale = 100/1000 = 0.1 and halfDelta = (2000×0.1 − 100)/2 = 50.
                // The icon rect grows to 100×200, matching the workspace ratio.
                float halfDelta = (float)main.dragBounds.width() / main.dragBounds.height() > (float)main.folderIconRect.width() / main.folderIconRect.height() ? (((float)main.dragBounds.width() * startScale) - (float)main.folderIconRect.width()) / 2.0f : (((float)main.dragBounds.height() * startScale) - (float)main.folderIconRect.height()) / 2.0f;
                if ((float)main.dragBounds.width() / main.dragBounds.height() > (float)main.folderIconRect.width() / main.folderIconRect.height()) {
                    main.folderIconRect.left = (int) (main.folderIconRect.left - halfDelta);
                    main.folderIconRect.right = (int) (main.folderIconRect.right + halfDelta);
                } else {
                    main.folderIconRect.top = (int) (main.folderIconRect.top - halfDelta);
                    main.folderIconRect.bottom = (int) (main.folderIconRect.bottom + halfDelta);
                }
                AnimatorSet animatorSetPlayWith = new AnimatorSet();
                // The container moves from the padded icon rect to the workspace rect and scales
                // from startScale to 1, over 300 ms at linear speed.
                animatorSetPlayWith.play(ObjectAnimator.ofFloat(main.folderWindowContainer, View.X, new float[]{(float)main.folderIconRect.left, (float)main.dragBounds.left})).with(ObjectAnimator.ofFloat(main.folderWindowContainer, View.Y, new float[]{(float)main.folderIconRect.top, (float)main.dragBounds.top})).with(ObjectAnimator.ofFloat(main.folderWindowContainer, View.SCALE_X, new float[]{startScale, 1.0f})).with(ObjectAnimator.ofFloat(main.folderWindowContainer, View.SCALE_Y, new float[]{startScale, 1.0f}));
                animatorSetPlayWith.setDuration(300L);
                animatorSetPlayWith.setInterpolator(new LinearInterpolator());
                animatorSetPlayWith.addListener(new FolderAnimatorListener(main, 0));
                animatorSetPlayWith.start();
                // Stored so a later folder open can cancel it.
                main.folderAnimator = animatorSetPlayWith;
                main.folderScale = startScale;
                main.folderTitleInput.setText(folder.title);
                main.folderTitleInput.setCursorVisible(false);
                FolderAppsPagerAdapter adapter = new FolderAppsPagerAdapter(main, main, folder.items);
                main.folderApps.setAdapter(adapter);
                ViewGroup.LayoutParams folderParams = main.folderApps.getLayoutParams();
                // Sized for a 3×3 grid. Example: cellWidth 200 and gridPadding 40 give 640 px.
                folderParams.width = (main.gridMetrics.cellWidthPx * 3) + main.gridMetrics.horizontalPadding;
                folderParams.height = (main.gridMetrics.cellHeightPx * 3) + main.gridMetrics.horizontalPadding;
                ((CircleIndicator) main.rootView.findViewById(R.id.indicator)).setViewPager(main.folderApps);
            }
        }
    }
}
