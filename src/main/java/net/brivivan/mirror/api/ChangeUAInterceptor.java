/*
 * OkHttp interceptor that replaces two headers on every outgoing request before passing it down
 * the chain.
 */
package net.brivivan.mirror.api;

import java.io.IOException;

import net.brivivan.mirror.util.Localize;
import net.brivivan.mirror.util.LogUtil;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ChangeUAInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        LogUtil.d("ChangeUAInterceptor", "intercept()");
        // Removing before adding leaves exactly one User-Agent, fixed to Android, and one
        // Accept-Language read from Localize.getLanguage() for each request. Calling addHeader
        // alone would append duplicates.
        return chain.proceed(request.newBuilder()
                .removeHeader("User-Agent")
                .addHeader("User-Agent", "Android")
                .removeHeader("Accept-Language")
                .addHeader("Accept-Language", Localize.getLanguage()).build());
    }
}
