package com.briribex.english.dictionary.unsplash;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The photo search, ten photos a page. The system property unsplash.api sets its base URL.
 */
public interface UnsplashService {
    @GET("search/photos?per_page=10")
    Call<SearchResult> searchImage(@Query("query") String query, @Query("page") int page);

    static UnsplashService getRetrofit() {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("unsplash.api", "https://api.unsplash.com/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(UnsplashService.class);
    }
}
