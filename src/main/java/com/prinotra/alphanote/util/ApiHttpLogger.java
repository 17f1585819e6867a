/*
 * Passes each line that an OkHttp HttpLoggingInterceptor emits to AppLogUtil.d under the tag
 * "ApiHttp".
 */
package com.prinotra.alphanote.util;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Writes the logged calls of the API clients to the debug log.
 */
public class ApiHttpLogger implements HttpLoggingInterceptor.Logger {

    @Override
    public void log(String message) {
        AppLogUtil.d("ApiHttp", message);
    }
}
