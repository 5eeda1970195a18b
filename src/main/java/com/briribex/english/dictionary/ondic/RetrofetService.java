package com.briribex.english.dictionary.ondic;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for the dictionary API. The system property dictionary.api sets its base URL.
 */
public class RetrofetService {
    public static Retrofit getRetrofit() {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("dictionary.api", "https://api.dictionaryapi.dev/api/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
