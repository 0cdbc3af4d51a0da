/*
 * Tests WeatherNetworkWidgetProvider against a local weather service that each test starts and
 * stops. A widget is created through Robolectric's AppWidgetManager shadow, and the city is taken
 * from the static IOSLauncherMainAct.weatherCity. After an update broadcast, the test polls the
 * widget's views until the placeholder city name "Weather" is replaced. The API client and the
 * static city are reset around every test, so no server address or city carries over from one test
 * to the next.
 */
package com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.weather;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;

import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.IOSLauncherMainAct;
import com.aldevan.os.androidtoiosapp.micontrolcenter.R;

import localservices.LocalServices;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WeatherNetworkWidgetProviderTest {
    private LocalServices services;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        services = LocalServices.start();
        weather.WeatherApiClient.api = null; // built at the first fetch for the server of that time
    }

    @After
    public void stopServer() {
        services.stop();
        // weatherCity is static, so without this reset the next test would start with the city
        // this one set.
        IOSLauncherMainAct.weatherCity = null;
    }

    /**
     * The id must name a TextView in the widget's layout; any other view fails the cast, and a
     * missing id throws on the null result.
     */
    private String text(View widget, int id) {
        return ((TextView) widget.findViewById(id)).getText().toString();
    }

    @Test
    public void updateBroadcastPutsTheCitysWeatherOnTheWidget() throws Exception {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        // createWidget gives a new widget id rendered from this layout; before any weather answer
        // the city view reads the placeholder "Weather".
        int id = shadowOf(manager).createWidget(WeatherNetworkWidgetProvider.class, R.layout.widget_weather_network);
        assertEquals("Weather", text(shadowOf(manager).getViewFor(id), R.id.widgetCityName));

        IOSLauncherMainAct.weatherCity = "London";
        // setPackage confines the broadcast to this app's receivers, where the provider picks up
        // this action.
        context.sendBroadcast(new Intent("com.example.weatherwidget.UPDATE").setPackage(context.getPackageName()));
        long end = System.currentTimeMillis() + 10_000;
        // The answer arrives from another thread, so the loop keeps waiting while the name is
        // still "Weather", for at most ten seconds; on timeout the assertions below fail.
        while (text(shadowOf(manager).getViewFor(id), R.id.widgetCityName).equals("Weather") && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            // idle runs whatever has been queued on the main looper, which is where the widget's
            // views get redrawn.
            shadowOf(Looper.getMainLooper()).idle();
        }
        View widget = shadowOf(manager).getViewFor(id);
        assertEquals("London", text(widget, R.id.widgetCityName));
        // The same London answer that the details screen shows as 14.2°C is shown here with no
        // decimals, as 14°.
        assertEquals("14°", text(widget, R.id.widgetTemperature));
        assertEquals("broken clouds", text(widget, R.id.widgetCondition));
    }

    @Test
    public void unknownCityLeavesTheWidgetWaiting() {
        // The city is set before createWidget, so the widget's first update already asks for the
        // unknown city.
        IOSLauncherMainAct.weatherCity = "Atlantis";
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        int id = shadowOf(manager).createWidget(WeatherNetworkWidgetProvider.class, R.layout.widget_weather_network);
        View widget = shadowOf(manager).getViewFor(id);
        // Read right after creation, with no looper idling: the name keeps its placeholder and the
        // temperature stays empty.
        assertEquals("Weather", text(widget, R.id.widgetCityName));
        assertEquals("", text(widget, R.id.widgetTemperature));
    }
}
