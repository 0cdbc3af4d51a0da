package app.lockscreen;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

public final class SwipeCancelTouchListener implements View.OnTouchListener {
    public float downX;
    public float downY;
    public float upX;
    public final Activity activity;

    public SwipeCancelTouchListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            this.downX = motionEvent.getX();
            this.downY = motionEvent.getY();
            return true;
        }
        if (action != MotionEvent.ACTION_UP) {
            return false;
        }
        this.upX = motionEvent.getX();
        float y = motionEvent.getY();
        float deltaX = this.downX - this.upX;
        float deltaY = this.downY - y;
        if (Math.abs(deltaX) > 100.0f) {
            if (deltaX < 0.0f) {
                com.facebook.internal.j_2.c("ActivitySwipeDetector LeftToRightSwipe!");
                this.activity.sendBroadcast(new Intent("cancelFaceDetection"));
                return true;
            }
            if (deltaX > 0.0f) {
                com.facebook.internal.j_2.c("ActivitySwipeDetector RightToLeftSwipe!");
                this.activity.sendBroadcast(new Intent("cancelFaceDetection"));
                return true;
            }
        } else {
            com.facebook.internal.j_2.c("ActivitySwipeDetector Swipe was only " + Math.abs(deltaX) + " long horizontally, need at least 100");
        }
        if (Math.abs(deltaY) > 100.0f) {
            if (deltaY < 0.0f) {
                com.facebook.internal.j_2.c("ActivitySwipeDetector onTopToBottomSwipe!");
                this.activity.sendBroadcast(new Intent("cancelFaceDetection"));
                return true;
            }
            if (deltaY > 0.0f) {
                com.facebook.internal.j_2.c("ActivitySwipeDetector onBottomToTopSwipe!");
                this.activity.sendBroadcast(new Intent("cancelFaceDetection"));
                return true;
            }
        } else {
            com.facebook.internal.j_2.c("ActivitySwipeDetector Swipe was only " + Math.abs(deltaY) + " long vertically, need at least 100");
        }
        return false;
    }
}
