package app.lockscreen;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.internal.j_2;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.lockscreen.LockScreenAct;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.lockscreen.LsVegaLayoutManager;
import com.aldevan.os.androidtoiosapp.micontrolcenter.R;

import media.MediaControllerHolder;

public final class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    public final LockScreenAct activity;

    public LayoutReadyListener(LockScreenAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout()
    {
        LsVegaLayoutManager lsVegaLayoutManager =
                (LsVegaLayoutManager) activity.notificationList.getLayoutManager();

        int size = activity.notificationList.getMeasuredHeight() + activity.playerPanel.getMeasuredHeight();
        activity.targetHeight = size;
        if (!activity.layoutReady && lsVegaLayoutManager != null)
        {
            size = lsVegaLayoutManager.getItemCount();
            int lastVisiblePosition = -1;

            for(int index = 0; index < size; ++index) {
                View item = lsVegaLayoutManager.getChildAt(index);
                if (item != null) {
                    int position = lsVegaLayoutManager.getPosition(item);
                    if (lsVegaLayoutManager.getDecoratedTop(item) >= 0 && lsVegaLayoutManager.getDecoratedBottom(item) <= lsVegaLayoutManager.getHeight()) {
                        lastVisiblePosition = position;
                    }
                }
            }

            j_2.c("RecyclerViewLast:Last PositionVisible:" + lastVisiblePosition);
            if (lastVisiblePosition != -1) {
                View firstChild = lsVegaLayoutManager.getChildAt(0);
                View card = firstChild.findViewById(R.id.cardView);
                if (card != null)
                {
                    activity.notificationListHeight = card.getHeight();
                    activity.expandedListHeight =
                            (lastVisiblePosition + 1) * activity.notificationListHeight;

                    if (MediaControllerHolder.getInstance().controller != null) {
                        activity.notificationListHeight = card.getHeight();
                        activity.expandedListHeight = (lastVisiblePosition + 3) * activity.notificationListHeight;
                    }
                }
            }

            if (lsVegaLayoutManager.findFirstVisibleItemPosition() == 0)
            {
                View firstChild = lsVegaLayoutManager.getChildAt(0);
                if (firstChild != null)
                {
                    View card = firstChild.findViewById(R.id.cardView);
                    activity.notificationListHeight = card.getHeight();
                    activity.layoutReady = true;

                    if (!activity.fromNotificationCenter)
                    {
                        ViewGroup.LayoutParams params = activity.notificationList.getLayoutParams();
                        params.height = activity.notificationListHeight;

                        activity.notificationList.setLayoutParams(params);
                    }
                    else
                    {
                        LockScreenAct.notificationPanelExpanded = true;
                        LockScreenAct.notificationPanelShown = true;
                        ViewGroup.LayoutParams expandedParams = activity.notificationList.getLayoutParams();
                        expandedParams.height = activity.expandedListHeight;
                        activity.notificationList.setLayoutParams(expandedParams);
                    }

                    j_2.c("RecyclerView scrolled:child0Height:" + activity.notificationListHeight);
                }
            }
        }

        activity.notificationList.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        if (!activity.fromNotificationCenter)
        {
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(activity.constraintPanel,"alpha",0F,1F);
            objectAnimator.setDuration(1000);
            activity.constraintPanel.setVisibility(View.VISIBLE);
            objectAnimator.start();
        }
        else activity.constraintPanel.setVisibility(View.VISIBLE);
    }
}
