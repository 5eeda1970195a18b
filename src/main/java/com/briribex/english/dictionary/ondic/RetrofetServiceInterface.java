/*
 * Declares one Retrofit GET call that fetches the list of entries for the word placed into the
 * request path.
 */
package com.briribex.english.dictionary.ondic;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface RetrofetServiceInterface {

    @GET("v2/entries/en_US/{eword}")
    Call<List<JsonHelper>> getDifinition(@Path("eword") String eword);
}
