/*
 * Tests ShowWeatherDetailsAct end to end against a local weather service started before each test.
 * The helper types a city, clicks Search and then idles the main looper until the result view has
 * text. The tests then read the labelled values, the no-data message, or the toast raised for a
 * blank name.
 */
package com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.wetherdetails;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.aldevan.os.androidtoiosapp.micontrolcenter.R;

import localservices.LocalServices;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShowWeatherDetailsActTest {
    private LocalServices services;
    private ShowWeatherDetailsAct act;

    @Before
    public void start() throws Exception {
        services = LocalServices.start();
        // setup() takes the activity through create, start and resume, so its views exist before
        // any test touches them.
        act = Robolectric.buildActivity(ShowWeatherDetailsAct.class).setup().get();
    }

    @After
    public void stopServer() {
        services.stop();
    }

    /** Types the city, taps Search and lets the main looper run until the answer has been shown. */
    private TextView search(String city) throws InterruptedException {
        ((EditText) act.findViewById(R.id.editTextCity)).setText(city);
        // The click starts the lookup, whose answer reaches the views only through tasks queued on
        // the main looper.
        act.findViewById(R.id.buttonSearch).performClick();
        TextView result = act.findViewById(R.id.textViewResult);
        long end = System.currentTimeMillis() + 10_000;
        // An empty result means no answer has been shown yet; after ten seconds the view is
        // returned empty and the caller's assertions fail.
        while (result.getText().length() == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result;
    }

    @Test
    public void knownCityShowsItsWeather() throws Exception {
        TextView result = search("London");
        assertEquals("London", result.getText().toString());
        // The details card is shown for a found city and for an unknown one alike.
        assertEquals(View.VISIBLE, act.findViewById(R.id.cvWhetherDeatils).getVisibility());
        // Each value sits under its label as label, space, newline, space, value with its unit, as
        // in "Temperature \n 14.2°C".
        assertEquals("Temperature \n 14.2°C", ((TextView) act.findViewById(R.id.textViewTemperature)).getText().toString());
        assertEquals("Humidity \n 72%", ((TextView) act.findViewById(R.id.textViewHumidity)).getText().toString());
        assertEquals("Wind Speed \n 4.6 m/s", ((TextView) act.findViewById(R.id.textViewWindSpeed)).getText().toString());
        assertEquals("Condition \n broken clouds", ((TextView) act.findViewById(R.id.textViewCondition)).getText().toString());
    }

    @Test
    public void unknownCityShowsNoData() throws Exception {
        // The no-data message goes into the same result view that holds the city name when a city
        // is found.
        assertEquals("No Data Found For this city", search("Atlantis").getText().toString());
        assertEquals(View.VISIBLE, act.findViewById(R.id.cvWhetherDeatils).getVisibility());
    }

    @Test
    public void blankCityAsksForOne() {
        ((EditText) act.findViewById(R.id.editTextCity)).setText("  ");
        act.findViewById(R.id.buttonSearch).performClick();
        // No looper idling is done here, so the toast must be raised within the click itself.
        assertEquals("Please Enter City Name", ShadowToast.getTextOfLatestToast());
    }
}
