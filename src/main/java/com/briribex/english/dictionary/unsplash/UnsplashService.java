package com.briribex.english.dictionary.unsplash;

import com.briribex.english.dictionary.ondic.RetrofetService;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The photo search, ten photos a page. The system property unsplash.api sets its base URL.
 */
public interface UnsplashService {
    @GET("search/photos?per_page=10")
    Call<SearchResult> searchImage(@Query("query") String query, @Query("page") int page);

    static UnsplashService getRetrofit() {
        return RetrofetService.getRetrofit("unsplash.api", "https://api.unsplash.com/").create(UnsplashService.class);
    }
}
