package com.briribex.english.dictionary.wikip;

import com.briribex.english.dictionary.ondic.RetrofetService;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The MediaWiki query for a title's plain-text intro. The system property wiki.api sets its base URL.
 */
public interface WikiService {
    @GET("w/api.php?format=json&action=query&prop=extracts&exintro&explaintext&redirects=1&indexpageids")
    Call<Root> searchWiki(@Query("titles") String title);

    static WikiService getRetrofit() {
        return RetrofetService.getRetrofit("wiki.api", "https://en.wikipedia.org/").create(WikiService.class);
    }
}
