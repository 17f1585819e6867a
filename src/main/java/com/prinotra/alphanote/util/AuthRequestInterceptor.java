/*
 * OkHttp interceptor built with one fixed token, which it adds to each request it sees.
 */
package com.prinotra.alphanote.util;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the signed-in user's token in the "token" header, which the servers check; with no token
 * the request goes as it is.
 */
public class AuthRequestInterceptor implements Interceptor {

    private final String token;

    public AuthRequestInterceptor(String token) {
        this.token = token;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (StringUtil.isEmpty(token)) {
            return chain.proceed(request);
        }
        // header() replaces any existing "token" value instead of adding a second one.
        return chain.proceed(request.newBuilder().header("token", token).build());
    }
}
