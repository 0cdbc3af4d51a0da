/*
 * Hands out a shared Retrofit client. It is built lazily and rebuilt whenever ServiceHost resolves
 * a base URL different from the one the cached client uses.
 */
package com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.wetherdetails;

import android.os.Handler;
import android.os.Looper;

import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.core.network.ServiceHost;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit of the weather details screen: the weather service's base URL (or the
 * "services.host" setting, see ServiceHost) with Gson bodies. Callbacks of enqueue() run on the
 * main thread, as Retrofit does on a device, also where the host is not Dalvik.
 */
public class RetrofitClientInstance {
    private static final String BASE_URL = "https://api.openweathermap.org/data/2.5/";
    private static Retrofit retrofit;

    /**
     * synchronized, so two threads cannot build clients at once or see a half-set field.
     */
    public static synchronized Retrofit getRetrofitInstance() {
        String baseUrl = ServiceHost.url(BASE_URL);
        // The URL is compared on each call, so a change of the host setting takes effect on the
        // next call; clients already handed out keep the old URL.
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }
        return retrofit;
    }
}
