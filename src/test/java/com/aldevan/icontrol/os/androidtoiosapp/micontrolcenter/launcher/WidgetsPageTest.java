/*
 * Drives the launcher home activity under Robolectric against local services started for each
 * test, checking the weather and calendar panels and the search suggestions. start() launches the
 * services, resets the static weather client and the LauncherDB singleton so both are rebuilt,
 * grants location with a fixed GPS fix, installs one app and only then builds the activity. stop()
 * shuts the services and clears the static city. Results arrive asynchronously and reach the views
 * through the main looper, which Robolectric runs only when idled, so each test polls with waitFor
 * before asserting.
 */
package com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.core.database.LauncherDB;
import com.aldevan.os.androidtoiosapp.micontrolcenter.R;

import java.util.Calendar;
import java.util.function.BooleanSupplier;

import localservices.LocalServices;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The widgets page and the first page's panels: search suggestions, calendar and weather from the local server. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsPageTest {
    /**
     * Handle from LocalServices.start(), stopped in stop() after every test so no test sees
     * another's server.
     */
    private LocalServices services;
    private IOSLauncherMainAct act;

    @Before
    public void start() throws Exception {
        services = LocalServices.start();
        weather.WeatherApiClient.api = null; // built at the first fetch for the server of that time
        Application app = RuntimeEnvironment.getApplication();
        // Permissions are granted before the activity is built, so its location lookup is allowed
        // from the first frame.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location london = new Location(LocationManager.GPS_PROVIDER);
        london.setLatitude(51.5072);
        london.setLongitude(-0.1276);
        london.setTime(System.currentTimeMillis());
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // With the provider enabled and a last known fix set, a lookup on the GPS provider returns
        // this point instead of null.
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, london);
        // The host's geocoder finds no address, so the city stays the one found before
        IOSLauncherMainAct.weatherCity = "London";
        // The singleton is dropped so it is built again for this test's application rather than
        // reused from an earlier test.
        LauncherDB.instance = null;
        // Gives the launcher one installed app with a launchable activity before it first queries
        // the package manager.
        IOSLauncherMainActTest.install(app, "com.example.notes", "Notes");
        // setup() runs create, start, resume and makes the activity visible, so the fetches begin
        // here.
        act = Robolectric.buildActivity(IOSLauncherMainAct.class).setup().get();
    }

    @After
    public void stop() {
        services.stop();
        // weatherCity is static and outlives the test, so it is cleared or the next test would
        // start with this city already set.
        IOSLauncherMainAct.weatherCity = null;
    }

    /**
     * Polls every 20 ms for up to 15 seconds, idling the main looper each round so posted
     * callbacks run; on timeout it returns quietly and the assertions that follow report the
     * failure.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void panelsShowTodayAndTheCitysWeatherWhichOpensTheDetails() throws Exception {
        // A non-empty city name is the sign that the weather response has been bound to the panel.
        waitFor(() -> act.weatherPanel != null
                && ((TextView) act.weatherPanel.findViewById(R.id.cityNameWeather)).getText().length() > 0);
        assertEquals("London", ((TextView) act.weatherPanel.findViewById(R.id.cityNameWeather)).getText().toString());
        // These expected values must match the weather data the local services return for this
        // fix.
        assertEquals("14°", ((TextView) act.weatherPanel.findViewById(R.id.tempWeather)).getText().toString());
        assertEquals("broken clouds", ((TextView) act.weatherPanel.findViewById(R.id.statusWeather)).getText().toString());
        assertEquals("4.6 m/s", ((TextView) act.weatherPanel.findViewById(R.id.speedWeather)).getText().toString());
        // The calendar's second child shows the day of the month, computed here from the same
        // clock so the test holds on any date.
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH)),
                ((TextView) act.calendarView.getChildAt(1)).getText().toString());

        // getNextStartedActivity returns the intent Robolectric recorded for the click, without
        // launching it.
        act.weatherPanel.performClick();
        assertEquals("com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.wetherdetails.ShowWeatherDetailsAct",
                shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tappingASuggestionSearchesIt() throws Exception {
        waitFor(() -> act.searchInput != null);
        ViewGroup suggestions = act.widgetsPage.findViewById(R.id.searchSuggestions);
        act.searchInput.setText("wea");
        // Typing "wea" must yield exactly four suggestion rows; the wait lasts until all four are
        // added.
        waitFor(() -> suggestions.getChildCount() == 4);
        suggestions.getChildAt(0).performClick();
        // Tapping the first row starts an ACTION_VIEW whose q parameter is the whole suggestion,
        // not the typed prefix.
        Intent search = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, search.getAction());
        assertEquals("weather", search.getData().getQueryParameter("q"));
        // After the search the input is emptied and the suggestion rows are removed.
        assertEquals("", act.searchInput.getText().toString());
        assertTrue(suggestions.getChildCount() == 0);
    }
}
