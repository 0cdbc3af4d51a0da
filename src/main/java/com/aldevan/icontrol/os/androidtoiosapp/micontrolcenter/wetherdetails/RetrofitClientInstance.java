package com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.wetherdetails;

import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.core.network.ServiceHost;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit of the weather details screen: the weather service's base URL (or the
 * "services.host" setting, see ServiceHost) with Gson bodies.
 */
public class RetrofitClientInstance {
    private static final String BASE_URL = "https://api.openweathermap.org/data/2.5/";
    private static Retrofit retrofit;

    public static synchronized Retrofit getRetrofitInstance() {
        String baseUrl = ServiceHost.url(BASE_URL);
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
