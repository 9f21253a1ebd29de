/*
 * A lazily built single Retrofit client. The first getInstance builds it with the Gson converter
 * and a callback executor that posts to the main looper.
 */
package com.rs.jxfactor.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.rs.jxfactor.R;
import com.rs.jxfactor.app.Constants;

import es.dmoral.toasty.Toasty;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit client for the site. Callbacks come on the main thread, since every caller
 * touches views in them.
 */
public class RestClient {
    private static RestClient instance;
    private final Services services;

    private RestClient() {
        // Posting through this handler makes each Retrofit callback run on the main thread.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        services = new Retrofit.Builder()
                .baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainHandler::post)
                .build()
                .create(Services.class);
    }

    /**
     * Synchronized so that concurrent first calls cannot build two clients.
     */
    public static synchronized RestClient getInstance() {
        if (instance == null) {
            instance = new RestClient();
        }
        return instance;
    }

    public Services getServices() {
        return services;
    }

    public static void showErrorMsg(Context context, Throwable t) {
        // Appends the throwable's message to the network error string; a null message appends
        // "null".
        Toasty.error(context, context.getString(R.string.common_network_error) + t.getMessage(), Toast.LENGTH_LONG, true).show();
    }
}
