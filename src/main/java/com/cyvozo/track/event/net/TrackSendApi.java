/*
 * Retrofit endpoints that POST a prebuilt body to record or recordBatch and return a Completable.
 */
package com.cyvozo.track.event.net;

import io.reactivex.Completable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface TrackSendApi {
  @POST("record")
  Completable sendEvent(@Body RequestBody body);

  @POST("recordBatch")
  Completable sendMultiEvent(@Body RequestBody body);
}
