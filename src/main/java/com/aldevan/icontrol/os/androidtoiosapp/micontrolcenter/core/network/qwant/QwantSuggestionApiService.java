/*
 * Retrofit definition: query sends GET /api/suggest/ with parameter q and emits the decoded
 * response as an untyped Observable.
 */
package com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.core.network.qwant;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface QwantSuggestionApiService {
    @GET("/api/suggest/")
    Observable<Object> query(
            @Query("q") String query
    );

}
