package com.draleria.app2026.Api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.draleria.app2026.SpecialClesses.Variables;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One shared Retrofit client on Variables.AppUrl. The URL is read on every getmInstance call, and
 * the client is rebuilt when it has changed since the last one was made. Callbacks are delivered on
 * the main looper.
 */
public class NetworkClient {

    private static NetworkClient mInstance;

    private final String baseUrl;
    private final Api api;

    private NetworkClient(String baseUrl) {
        this.baseUrl = baseUrl;
        // The main looper is looked up per callback, not kept, so a client made earlier still
        // posts to the current main looper.
        Executor mainExecutor = r -> new Handler(Looper.getMainLooper()).post(r);
        // Retrofit needs a base URL that ends in "/" so the "v1/..." paths resolve under it.
        String url = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainExecutor)
                .build();
        api = retrofit.create(Api.class);
    }

    /**
     * The context is not kept; it is taken only so every screen can call this the same way.
     */
    public static synchronized NetworkClient getmInstance(Context context) {
        String url = Variables.AppUrl;
        if (mInstance == null || !mInstance.baseUrl.equals(url)) {
            mInstance = new NetworkClient(url);
        }
        return mInstance;
    }

    public Api getApi() {
        return api;
    }
}
