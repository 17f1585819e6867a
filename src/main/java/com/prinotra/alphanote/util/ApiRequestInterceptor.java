/*
 * Adds nothing to AuthRequestInterceptor; it only passes the token on to the parent.
 */
package com.prinotra.alphanote.util;

/**
 * The token interceptor of the clients that also log each call.
 */
public class ApiRequestInterceptor extends AuthRequestInterceptor {

    public ApiRequestInterceptor(String token) {
        super(token);
    }
}
