package com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.weather;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.RemoteViews;

import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.IOSLauncherMainAct;
import com.aldevan.os.androidtoiosapp.micontrolcenter.R;

/**
 * Widget provider that refreshes on the system widget update and also on the custom
 * "com.example.weatherwidget.UPDATE" broadcast handled in onReceive.
 */
public class WeatherNetworkWidgetProvider extends AppWidgetProvider {

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Log.d("WeatherWidgetProvider", "onUpdate called");
        for (int appWidgetId : appWidgetIds) {
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_weather_network);

            // The city is read from a static field on the launcher activity; while it is still
            // null, no fetch is started.
            String city = IOSLauncherMainAct.weatherCity;
            if(city==null){
                Log.e("WeatherWidgetProvider", "City name is null");
            }else {
                IOSLauncherMainAct.fetchWeather(city);
                Log.e("WeatherWidgetProvider", "Weather data is null for city: " + (IOSLauncherMainAct.weatherCity));
            }
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // super.onReceive runs first so standard widget broadcasts still reach onUpdate; the
        // custom action below is handled in addition.
        super.onReceive(context, intent);
        if ("com.example.weatherwidget.UPDATE".equals(intent.getAction())) {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            // Only instances of this provider are collected; an empty array makes onUpdate do
            // nothing.
            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context.getPackageName(), WeatherNetworkWidgetProvider.class.getName()));
            onUpdate(context, appWidgetManager, appWidgetIds);
        }
    }
}
