package net.brivivan.mirror.api;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Builds the OkHttpClient of every Retrofit call: User-Agent and Accept-Language are set by
 * ChangeUAInterceptor, and a stalled request fails with a "timeout" error.
 */
public class OkHttpClientHelper {

    private static final int TIMEOUT_SEC = 30;

    private OkHttpClientHelper() { }

    public static OkHttpClient create(Context context) {
        return new OkHttpClient.Builder()
                .addInterceptor(new ChangeUAInterceptor())
                .connectTimeout(TIMEOUT_SEC, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SEC, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SEC, TimeUnit.SECONDS)
                .build();
    }
}
