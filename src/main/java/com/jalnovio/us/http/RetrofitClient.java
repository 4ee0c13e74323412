/*
 * Builds the ApiService lazily on the first call and then returns that same object to every
 * caller. Each request passes through one interceptor that copies in the app headers, and then
 * Retrofit resolves the relative path against the configured base URL and parses the answer with
 * the app's Gson.
 */
package com.jalnovio.us.http;

import com.jalnovio.dompet.R;
import com.jalnovio.us.app.App;
import com.jalnovio.us.utils.AppHeaders;
import com.jalnovio.us.utils.GsonUtils;

import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit service, on the base URL of the api_base_url setting; every request carries
 * the app headers (xndata).
 */
public class RetrofitClient {
    private static ApiService apiService;

    /**
     * synchronized so that two threads racing on the first call cannot build two clients.
     */
    public static synchronized ApiService getApiService() {
        if (apiService == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        Request.Builder request = chain.request().newBuilder();
                        for (Map.Entry<String, String> header : AppHeaders.getHeaders().entrySet()) {
                            // header() replaces any header of the same name that the call already
                            // set.
                            request.header(header.getKey(), header.getValue());
                        }
                        return chain.proceed(request.build());
                    })
                    .build();
            // Retrofit rejects a base URL that does not end in "/", and resolves each relative
            // path against it.
            apiService = new Retrofit.Builder()
                    .baseUrl(App.getAppContext().getString(R.string.api_base_url))
                    .client(client)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(GsonUtils.getGson()))
                    .build()
                    .create(ApiService.class);
        }
        return apiService;
    }

    /**
     * Gives the same object as getApiService.
     */
    public static ApiService getInstance() {
        return getApiService();
    }
}
