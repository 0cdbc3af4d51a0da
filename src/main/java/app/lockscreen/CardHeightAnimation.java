/*
 * Animates a view's height down toward the collapsed height of the notification list, which is the
 * card height that LockScreenAct keeps in notificationListHeight. Every frame before the last sets
 * the target's height from a shrinking startHeight plus that card height. The last frame measures
 * the first card again and pins the notification list to exactly one card's height.
 */
package app.lockscreen;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.recyclerview.widget.RecyclerView;

import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.lockscreen.LockScreenAct;
import com.aldevan.os.androidtoiosapp.micontrolcenter.R;

public final class CardHeightAnimation extends Animation
{
    /**
     * The activity's notificationList and notificationListHeight are read on every frame and
     * written on the last frame.
     */
    public final LockScreenAct activity;
    public final View target;
    public final int startHeight;

    public CardHeightAnimation(LockScreenAct activity, View view, int height)
    {
        this.activity = activity;
        this.target = view;
        this.startHeight = height;
    }

    @Override
    public final void applyTransformation(float interpolatedTime, Transformation t)
    {
        try {
            // The final frame uses the first card's current height, so the collapsed list matches
            // the card as it measures now rather than a value stored earlier.
            if (interpolatedTime == 1)
            {
                RecyclerView recyclerView = activity.notificationList;
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                View firstChild = layoutManager.getChildAt(0);

                View card = firstChild.findViewById(R.id.cardView);

                if (card != null)
                {
                    activity.notificationListHeight = card.getHeight();
                }

                ViewGroup.LayoutParams params = activity.notificationList.getLayoutParams();
                params.height = activity.notificationListHeight;

                activity.notificationList.setLayoutParams(params);
            }
            else
            {
                ViewGroup.LayoutParams params = target.getLayoutParams();
                // The height shrinks linearly from startHeight + notificationListHeight down to
                // notificationListHeight; for example, startHeight 600, a 200 px card and
                // interpolatedTime 0.25 give 600 - 150 + 200 = 650.
                params.height = (this.startHeight - (int) (this.startHeight * interpolatedTime)) + activity.notificationListHeight;
                target.requestLayout();
            }
        }
        catch (Exception e)
        {
            // Any failure is only printed, so the animation keeps running; for example, an empty
            // list has no first child, and the findViewById call then throws.
            e.printStackTrace();
        }
    }

    @Override
    public final boolean willChangeBounds()
    {
        // Reports that the bounds change on every frame, so the framework redoes layout while the
        // height animates.
        return true;
    }
}
