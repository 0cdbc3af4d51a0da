/*
 * Builds a centred two-line panel in code: the weekday name above a large day number.
 * setCurrentDay fills both from a Calendar, and nothing shows until it is called.
 */
package com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.stacktips.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** The calendar panel: the weekday, and the day of the month large. */
public class CustomCalendarView extends LinearLayout {
    private final TextView weekday;
    private final TextView day;

    public CustomCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        weekday = new TextView(context);
        day = new TextView(context);
        // The size is in sp, the unit TextView.setTextSize(float) uses.
        day.setTextSize(36);
        addView(weekday);
        addView(day);
    }

    public void setCurrentDay(Calendar calendar) {
        // "EEEE" gives the full weekday name in the device's default locale.
        weekday.setText(new SimpleDateFormat("EEEE", Locale.getDefault()).format(calendar.getTime()));
        // DAY_OF_MONTH runs from 1 and is shown as a plain number.
        day.setText(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
    }
}
