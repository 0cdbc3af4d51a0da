package app.listeners;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

/**
 * Finishes the activity on any swipe longer than 100 px. The horizontal move is checked first,
 * then the vertical one.
 */
public final class SwipeDismissListener implements View.OnTouchListener
{
    public final Activity activity;
    public float endX;
    public float startX;
    public float startY;

    public SwipeDismissListener(Activity activity)
    {
        this.activity = activity;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent event)
    {
        int action = event.getAction();
        // Returning true on ACTION_DOWN claims the gesture; without it the ACTION_UP handled below
        // is not delivered here.
        if (action == MotionEvent.ACTION_DOWN)
        {
            this.startX = event.getX();
            this.startY = event.getY();
            return true;
        }
        if (action != MotionEvent.ACTION_UP)
        {
            return false;
        }
        this.endX = event.getX();
        float endY = event.getY();
        float deltaX = startX - endX;
        float deltaY = this.startY - endY;
        // The move must be strictly more than 100 px, and either direction finishes. Start 300 and
        // end 150 gives deltaX 150 and finishes; start 150 and end 300 finishes too.
        if (Math.abs(deltaX) <= 100.0f)
        {
            com.facebook.internal.j_2.c("ActivitySwipeDetector Swipe was only " + Math.abs(deltaX) + " long horizontally, need at least 100");
        }
        else
        {
            if (startX >= endX)
            {
                this.activity.finish();
                return true;
            }
            if (startX <= this.endX)
            {
                this.activity.finish();
                return true;
            }
        }
        // Reached only when the horizontal move was 100 px or less.
        if (Math.abs(deltaY) <= 100.0f)
        {
            com.facebook.internal.j_2.c("ActivitySwipeDetector Swipe was only " + Math.abs(deltaY) + " long vertically, need at least 100");
        }
        else
        {
            if (deltaY < 0.0f)
            {
                com.facebook.internal.j_2.c("ActivitySwipeDetector onTopToBottomSwipe!");
                this.activity.finish();
                return true;
            }
            if (deltaY > 0.0f)
            {
                com.facebook.internal.j_2.c("ActivitySwipeDetector onBottomToTopSwipe!");
                this.activity.finish();
                return true;
            }
        }
        return false;
    }
}
