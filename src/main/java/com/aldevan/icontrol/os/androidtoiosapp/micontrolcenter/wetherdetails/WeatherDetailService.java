/*
 * Retrofit GET on the relative path "weather" taking city, key and units as query parameters and
 * mapping the body to WeatherDetailResponse.
 */
package com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.wetherdetails;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface WeatherDetailService {
    @GET("weather")
    Call<WeatherDetailResponse> getCurrentWeather(@Query("q") String city,
                                                      @Query("appid") String apiKey,
                                                      @Query("units") String units);
}
