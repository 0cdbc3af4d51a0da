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


    public IconClickListener(IOSLauncherMainAct mainSBA, DbItem dbItem) {
        this.mode = 1;
        this.launcher = (IOSLauncherMainAct)mainSBA;
        // In mode 1, view holds the same DbItem. It is only cast to a layout in mode 0.
        this.view = dbItem;
        this.item = dbItem;
    }

    public IconClickListener(IOSLauncherMainAct mainSBA, DbItem dbItem, CustomBlissFrameLayout layout) {
        this.mode = 0;
        this.launcher = (IOSLauncherMainAct)mainSBA;
        this.item = dbItem;
        this.view = layout;
    }

    public final void onClick(View view) {
        int mode = this.mode;
        DbItem item = this.item;
        IOSLauncherMainAct main = this.launcher;
        switch (mode) {
            default: {
                main.getClass();
                break;
            }
            case 1: {
                // Only itemType 0 gets an uninstall request. Other types do nothing.
                if (item.itemType == 0) {
                    j_2.c((String)"LauncherItem-getTargetComponent");
                    Intent intent = item.getIntent();
                    ComponentName componentName = intent != null ? intent.getComponent() : null;
                    // Without a target component there is no package to uninstall, so only a toast
                    // is shown.
                    if (componentName == null) {
                        Toast.makeText((Context)main, (CharSequence)((Context)main).getString(R.string.toast_cannot_uninstall), (int)0).show();
                        break;
                    }
                    // Uri.fromParts puts the class name in the fragment. The item's user handle is
                    // passed so the request targets that profile.
                    main.startActivity(new Intent("android.intent.action.UNINSTALL_PACKAGE", Uri.fromParts((String)"package", (String)componentName.getPackageName(), (String)componentName.getClassName())).putExtra("android.intent.extra.USER", item.user.getRealHandle()));
                }
                break;
            }
            case 0: {
                CustomBlissFrameLayout layout = (CustomBlissFrameLayout)this.view;
                boolean searchMode = main.isSearchMode;
                // While search is open, a tap only leaves search mode and never launches.
                if (searchMode) {
                    main.setSearchMode(false);
                    break;
                }
                // itemType 2 is handled as a FolderItem. Every other type is launched directly.
                if (item.itemType != 2) {
                    Context context = main.getApplicationContext();
                    try {
                        StringBuilder currentPackage = new StringBuilder("LauncherActivity-StartActivity-");
                        currentPackage.append(item.id);
                        j_2.c((String)currentPackage.toString());
                        main.launchItem(context, item);
                    } catch (ActivityNotFoundException activityNotFoundException) {
                        j_2.c((String)("Activity not found to handle intent: " + activityNotFoundException.getMessage()));
                        activityNotFoundException.printStackTrace();
                    } catch (Exception e) {
                        j_2.c((String)("Error launching activity: " + e.getMessage()));
                        e.printStackTrace();
                    }
                    break;
                }
                // An icon whose grandparent is not the workspace pager is treated as a dock icon.
                boolean isDock = !(layout.getParent().getParent() instanceof CustomViewHorizontalPager);
                main.isDockEdit = isDock;
                FolderItem folder = (FolderItem)item;
                j_2.c((String)"LauncherActivity-displayFolder-");
                AnimatorSet folderAnimatorSet = (AnimatorSet)main.iconAnimator;
                // A running icon animation is cancelled so two folder animations never overlap.
                if (folderAnimatorSet != null) {
                    folderAnimatorSet.cancel();
                }
                main.openFolder = folder;
                main.selectedItem = (View)layout;
                main.dragBounds = new Rect();
                main.frameRect = new Rect();
                Point folderOffset = new Point();
                // Both rectangles are taken in screen coordinates and then shifted by the
                // workspace offset, making them relative to the workspace.
                layout.getGlobalVisibleRect(main.dragBounds);
                main.findViewById(R.id.workspace).getGlobalVisibleRect(main.frameRect, folderOffset);
                main.dragBounds.offset(-folderOffset.x, -folderOffset.y);
                main.frameRect.offset(-folderOffset.x, -folderOffset.y);
                // Scale the icon bounds to the workspace aspect ratio so the folder grows out of the icon
                float startScale = (float)main.frameRect.width() / main.frameRect.height() > (float)main.dragBounds.width() / main.dragBounds.height() ? (float)main.dragBounds.height() / (float)main.frameRect.height() : (float)main.dragBounds.width() / (float)main.frameRect.width();
                // Example: workspace 1000×2000 (ratio 0.5), icon 100×100 (ratio 1). The ratio test
                // fails, so startScale = 100/1000 = 0.1 and halfDelta = (2000×0.1 − 100)/2 = 50.
                // The icon rect grows to 100×200, matching the workspace ratio.
                float halfDelta = (float)main.frameRect.width() / main.frameRect.height() > (float)main.dragBounds.width() / main.dragBounds.height() ? (((float)main.frameRect.width() * startScale) - (float)main.dragBounds.width()) / 2.0f : (((float)main.frameRect.height() * startScale) - (float)main.dragBounds.height()) / 2.0f;
                if ((float)main.frameRect.width() / main.frameRect.height() > (float)main.dragBounds.width() / main.dragBounds.height()) {
                    Rect rect = main.dragBounds;
                    rect.left = (int)((float)rect.left - halfDelta);
                    rect = main.dragBounds;
                    rect.right = (int)((float)rect.right + halfDelta);
                } else {
                    Rect rect = main.dragBounds;
                    rect.top = (int)((float)rect.top - halfDelta);
                    rect = main.dragBounds;
                    rect.bottom = (int)((float)rect.bottom + halfDelta);
                }
                AnimatorSet animatorSetPlayWith = new AnimatorSet();
                // The container moves from the padded icon rect to the workspace rect and scales
                // from startScale to 1, over 300 ms at linear speed.
                animatorSetPlayWith.play(ObjectAnimator.ofFloat((Object)main.folderWindowContainer, View.X, (float[])new float[]{(float)main.dragBounds.left, (float)main.frameRect.left})).with(ObjectAnimator.ofFloat((Object)main.folderWindowContainer, View.Y, (float[])new float[]{(float)main.dragBounds.top, (float)main.frameRect.top})).with(ObjectAnimator.ofFloat((Object)main.folderWindowContainer, View.SCALE_X, (float[])new float[]{startScale, 1.0f})).with(ObjectAnimator.ofFloat((Object)main.folderWindowContainer, View.SCALE_Y, (float[])new float[]{startScale, 1.0f}));
                animatorSetPlayWith.setDuration(300L);
                animatorSetPlayWith.setInterpolator(new LinearInterpolator());
                animatorSetPlayWith.addListener(new FolderAnimatorListener((IOSLauncherMainAct)main, 0));
                animatorSetPlayWith.start();
                // Stored so a later folder open can cancel it.
                main.iconAnimator = animatorSetPlayWith;
                main.folderScale = startScale;
                main.folderTitleInput.setText(folder.title);
                main.folderTitleInput.setCursorVisible(false);
                FolderAppsPagerAdapter adapter = new FolderAppsPagerAdapter((IOSLauncherMainAct)main, main, folder.items);
                main.folderViewPager.setAdapter(adapter);
                ViewGroup.LayoutParams paramsLayout = main.folderViewPager.getLayoutParams();
                int intValue = main.layoutMetrics.cellWidthPx;
                int i = main.layoutMetrics.horizontalPadding;
                // Sized for a 3×3 grid. Example: cellWidth 200 and gridPadding 40 give 640 px.
                paramsLayout.width = (intValue * 3) + i;
                ViewGroup.LayoutParams paramsLayout2 = main.folderViewPager.getLayoutParams();
                intValue = main.layoutMetrics.cellHeightPx;
                paramsLayout2.height = (intValue * 3) + main.layoutMetrics.horizontalPadding;
                ((CircleIndicator)main.rootView.findViewById(R.id.indicator)).setViewPager(main.folderViewPager);
            }
        }
    }
}
