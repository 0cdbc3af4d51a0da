/*
 * Declares a Retrofit GET on the relative path "weather" taking city, units and key as query
 * parameters, with an untyped body.
 */
package com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.weather.network;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface WeatherNetworkApi {
    @GET("weather")
    Call<Object> getWeather(@Query("q") String city,
                                @Query("units") String units,
                                @Query("appid") String apiKey);
}
