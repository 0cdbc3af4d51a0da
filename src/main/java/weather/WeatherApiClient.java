/*
 * Holder that cannot be instantiated, with one static WeatherNetworkApi shared by the code that
 * assigns and reads it.
 */
package weather;

import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.weather.network.WeatherNetworkApi;

/**
 * Holds the weather service that IOSLauncherMainAct.fetchWeather builds once and reuses.
 */
public final class WeatherApiClient {
    public static WeatherNetworkApi api;

    private WeatherApiClient() {
    }
}
