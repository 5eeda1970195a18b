package com.briribex.english.dictionary.ondic;

import android.os.Handler;
import android.os.Looper;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for the dictionary API. The system property dictionary.api sets its base URL.
 */
public class RetrofetService {
    // One client for every lookup, so the calls share its connections and threads.
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static Retrofit getRetrofit() {
        return getRetrofit("dictionary.api", "https://api.dictionaryapi.dev/api/");
    }

    /**
     * A Retrofit with Gson whose base URL is the system property, or the default without it. Its
     * callbacks run on the main thread, as the screens that use them change their views.
     */
    public static Retrofit getRetrofit(String property, String defaultUrl) {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty(property, defaultUrl))
                .client(CLIENT)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }
}
