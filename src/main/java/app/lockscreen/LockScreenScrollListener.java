package app.lockscreen;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.internal.j_2;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.lockscreen.LockScreenAct;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.lockscreen.LsVegaLayoutManager;

final public class LockScreenScrollListener extends RecyclerView.OnScrollListener
{
    public final LockScreenAct activity;
    public int scrollDy = 0;

    public LockScreenScrollListener(LockScreenAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy)
    {
        super.onScrolled(recyclerView, dx, dy);
        this.scrollDy = dy;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState)
    {
        super.onScrollStateChanged(recyclerView, newState);

        if (newState != RecyclerView.SCROLL_STATE_IDLE)
        {
            this.scrollDy = 0;
            if (!LockScreenAct.notificationPanelExpanded) {
                activity.expand(activity.notificationList);
                activity.restedAtTop = false;
            }

            j_2.g("RecyclerView scrolled: some effect!");
        }
        else if (scrollDy > 0)
        {
           j_2.g("RecyclerView scrolled: scroll down!");
        }
        else
        {
            LsVegaLayoutManager manager = (LsVegaLayoutManager) activity.notificationList.getLayoutManager();

            int currentFirstVisible = manager.findFirstVisibleItemPosition();
            if (currentFirstVisible == 0)
            {
                j_2.g("RecyclerView scrolled: scroll up!");

                if (LockScreenAct.notificationPanelExpanded)
                {
                    if (activity.restedAtTop) {
                        activity.collapse(activity.notificationList);
                    }
                }

                activity.restedAtTop = true;
            }
        }
    }
}
