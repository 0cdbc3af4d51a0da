/*
 * Turns an upward fling into a SWIPE_UP_ACTION_NOTIFICATION broadcast for the overlay's receiver.
 */
package app.notification;

import android.content.Context;
import android.content.Intent;
import android.view.GestureDetector;
import android.view.MotionEvent;

public final class SwipeUpListener extends GestureDetector.SimpleOnGestureListener {

    public final Context context ;

    public SwipeUpListener(Context context) {
        super();
        this.context = context;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // y is negative for upward motion. Dragging from y 500 to 300 at velocityY -800 gives
        // -200, which clears both 100 thresholds and sends the broadcast. Every fling returns
        // true, whether or not it qualifies.
        float y = e2.getY() - e1.getY();
        // Only a fast, long enough upward fling asks the overlay to close
        if ((Math.abs(y) <= 100) || (Math.abs(velocityY) <= 100) || (y >= 0.0f)) {
            return true;
        }
        Intent intent = new Intent("SWIPE_UP_ACTION_NOTIFICATION");
        context.sendBroadcast(intent);
        return true;
    }

}
