/*
 * Retrofit definition: query sends GET /ac/ with parameter q and emits the decoded response list
 * through an RxJava Observable.
 */
package com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.core.network.duckduckgo;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface DuckDuckGoSuggestionApiService {

    @GET("/ac/")
    Observable<List<Object>> query(
            @Query("q") String query
    );

}
