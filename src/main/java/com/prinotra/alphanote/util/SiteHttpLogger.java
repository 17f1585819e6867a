/*
 * Passes every line from OkHttp's logging interceptor to the app's debug log under one fixed tag.
 */
package com.prinotra.alphanote.util;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Writes the logged calls of the site client to the debug log.
 */
public class SiteHttpLogger implements HttpLoggingInterceptor.Logger {

    @Override
    public void log(String message) {
        AppLogUtil.d("SiteHttp", message);
    }
}
