/*
 * Fills each home-screen weather widget with the city name, rounded temperature and first
 * condition description for the city held in IOSLauncherMainAct.weatherCity. onUpdate builds and
 * pushes the views. onReceive moves all broadcast handling onto a new thread. For the custom
 * update action, it looks up every widget id of this provider and calls onUpdate itself.
 */
package com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.weather;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.RemoteViews;

import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.IOSLauncherMainAct;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.wetherdetails.WeatherDetailResponse;
import com.aldevan.os.androidtoiosapp.micontrolcenter.R;

/**
 * Widget provider that refreshes on the system widget update and also on the custom
 * "com.example.weatherwidget.UPDATE" broadcast handled in onReceive. Broadcasts are handled on a
 * worker thread, since the weather fetch blocks.
 */
public class WeatherNetworkWidgetProvider extends AppWidgetProvider {

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Log.d("WeatherWidgetProvider", "onUpdate called");
        // Each id gets its own RemoteViews built from the layout. When the city or the fetch
        // result is null, the views are still pushed, so the widget keeps the layout's own text.
        for (int appWidgetId : appWidgetIds) {
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_weather_network);

            String city = IOSLauncherMainAct.weatherCity;
            if(city==null){
                Log.e("WeatherWidgetProvider", "City name is null");
            }else {
                WeatherDetailResponse weather = IOSLauncherMainAct.fetchWeather(city);
                if (weather != null) {
                    views.setTextViewText(R.id.widgetCityName, weather.name);
                    // Math.round on the float gives a whole number; for example, 21.6 becomes 22
                    // and shows as "22°".
                    views.setTextViewText(R.id.widgetTemperature, Math.round(weather.main.temp) + "°");
                    views.setTextViewText(R.id.widgetCondition, weather.weather.get(0).description);
                } else {
                    Log.e("WeatherWidgetProvider", "Weather data is null for city: " + IOSLauncherMainAct.weatherCity);
                }
            }
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // goAsync keeps the broadcast alive after onReceive returns, until finish is called on the
        // worker thread.
        PendingResult pendingResult = goAsync();
        new Thread(() -> {
            // The base class dispatches standard widget actions, such as the system update, to
            // onUpdate, so those also run off the main thread.
            super.onReceive(context, intent);
            if ("com.example.weatherwidget.UPDATE".equals(intent.getAction())) {
                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context.getPackageName(), WeatherNetworkWidgetProvider.class.getName()));
                onUpdate(context, appWidgetManager, appWidgetIds);
            }
            // null where the receiver is called directly rather than by a broadcast
            if (pendingResult != null) {
                pendingResult.finish();
            }
        }).start();
    }
}
