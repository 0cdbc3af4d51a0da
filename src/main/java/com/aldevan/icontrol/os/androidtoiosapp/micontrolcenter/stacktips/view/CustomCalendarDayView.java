/*
 * A TextView for one calendar day, holding its date and a raw list of events in public fields set
 * by other code.
 */
package com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.stacktips.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Date;
import java.util.List;

public class CustomCalendarDayView extends TextView {

    public List events;

    public Date date;

    public CustomCalendarDayView(Context context, AttributeSet attrs) {

        super(context, attrs, 0);

        isInEditMode();

    }

    public Date getDate() {

        return date;
    }
}
