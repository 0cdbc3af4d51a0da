/*
 * Draws a white disc filling the view's shorter side and three hands from its centre, all read
 * from the stored Calendar; the time changes only through setTime, which also requests a redraw.
 */
package com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.core.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Calendar;

/** A round clock face with hour, minute and second hands at the time last set. */
public class CustomAnalogClock extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Defaults to the moment the view was built; setTime keeps the caller's own Calendar object,
     * so later changes to it show at the next redraw.
     */
    private Calendar time = Calendar.getInstance();

    public CustomAnalogClock(Context context) {
        super(context);
    }

    public CustomAnalogClock(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTime(Calendar time) {
        this.time = time;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, radius, paint);
        float minutes = time.get(Calendar.MINUTE) + time.get(Calendar.SECOND) / 60f;
        // Calendar.HOUR runs 0 to 11 and the minutes carry the seconds, so the hour hand moves
        // smoothly: at 3:30:00 hours is 3.5, a turn of 3.5/12 ≈ 0.29.
        float hours = time.get(Calendar.HOUR) + minutes / 60f;
        paint.setStrokeCap(Paint.Cap.ROUND);
        drawHand(canvas, cx, cy, hours / 12f, radius * 0.5f, radius * 0.08f, Color.BLACK);
        drawHand(canvas, cx, cy, minutes / 60f, radius * 0.75f, radius * 0.05f, Color.BLACK);
        drawHand(canvas, cx, cy, time.get(Calendar.SECOND) / 60f, radius * 0.85f, radius * 0.02f, Color.rgb(0xFF, 0x95, 0x00));
    }

    private void drawHand(Canvas canvas, float cx, float cy, float turn, float length, float width, int color) {
        double angle = turn * 2 * Math.PI;
        paint.setColor(color);
        paint.setStrokeWidth(width);
        // Turn 0 points straight up and grows clockwise; y subtracts cos because screen y grows
        // downward, so a turn of 0.25 ends at (cx + length, cy).
        canvas.drawLine(cx, cy, cx + (float) (Math.sin(angle) * length), cy - (float) (Math.cos(angle) * length), paint);
    }
}
