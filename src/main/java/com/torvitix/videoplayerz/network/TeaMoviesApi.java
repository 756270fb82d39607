/*
 * Fetches the items of a YouTube playlist as raw JSON through Retrofit with Gson and RxJava 2.
 * Each call to getListItemYoutube builds a new Retrofit client and reads the base URL property at
 * that moment, so the target can change between calls. The result is an Observable that performs
 * the request when it is subscribed.
 */
package com.torvitix.videoplayerz.network;

import com.google.gson.JsonElement;

import app.config2.AppConstants;
import io.reactivex.Observable;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * YouTube Data API v3 calls. The base URL is the system property "teamovies.base_url", the public
 * API when it is not set.
 */
public class TeaMoviesApi {
    /**
     * The key of the system property that is read on each call.
     */
    public static final String BASE_URL_KEY = "teamovies.base_url";
    /**
     * Retrofit requires a base URL that ends in '/', which this value does.
     */
    private static final String DEFAULT_BASE_URL = "https://www.googleapis.com/youtube/v3/";

    /**
     * Retrofit turns this interface into the HTTP client: playlistItems issues GET playlistItems
     * with part, playlistId and key as query parameters.
     */
    interface YoutubeService {
        @GET("playlistItems")
        Observable<JsonElement> playlistItems(@Query("part") String part, @Query("playlistId") String playlistId, @Query("key") String key);
    }

    public static Observable<JsonElement> getListItemYoutube(String playlistId) {
        YoutubeService service = new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_KEY, DEFAULT_BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(YoutubeService.class);
        // part is fixed to snippet, and the API key comes from AppConstants.
        return service.playlistItems("snippet", playlistId, AppConstants.YOUTUBE_KEY);
    }
}
