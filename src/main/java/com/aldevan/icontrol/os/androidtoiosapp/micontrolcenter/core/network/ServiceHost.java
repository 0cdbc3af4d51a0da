/*
 * Each factory passes its given base URL through url() and then builds a fresh Retrofit with Gson
 * and RxJava2 to create the service interface.
 */
package com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.core.network;

import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.core.network.duckduckgo.DuckDuckGoSuggestionApiService;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.core.network.qwant.QwantSuggestionApiService;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The setting that points the web services at another machine: when the system property
 * "services.host" (e.g. http://127.0.0.1:40123) is set, each service URL keeps its path and takes
 * that scheme, host and port instead of its given host; unset, the given URL is used as it is.
 */
public final class ServiceHost {
    public static final String PROPERTY = "services.host";

    private ServiceHost() {
    }

    public static String url(String given) {
        String host = System.getProperty(PROPERTY);
        if (host == null || host.isEmpty()) {
            return given;
        }
        int path = given.indexOf('/', given.indexOf("//") + 2);
        return host + (path < 0 ? "" : given.substring(path));
    }

    /** Gson bodies and RxJava2 Observables, as the suggestion services declare them. */
    static Retrofit retrofit(String givenBaseUrl) {
        // Retrofit rejects a base URL whose path does not end in '/', and the given URLs keep
        // their trailing '/' through url().
        return new Retrofit.Builder()
                .baseUrl(url(givenBaseUrl))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static DuckDuckGoSuggestionApiService duckDuckGo() {
        return retrofit("https://duckduckgo.com/").create(DuckDuckGoSuggestionApiService.class);
    }

    public static QwantSuggestionApiService qwant() {
        return retrofit("https://api.qwant.com/").create(QwantSuggestionApiService.class);
    }
}
