/*
 * Supplies Retrofit with the two string converters only when the declared type is exactly String.
 * For any other type it returns null, which tells Retrofit to try the next registered converter
 * factory.
 */
package com.prinotra.alphanote.network.converter;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Converts String request and response bodies as plain text.
 */

public class StringConverterFactory extends Converter.Factory {

    /**
     * Used for every String request body; it names no charset.
     */
    static final MediaType TEXT_PLAIN = MediaType.parse("text/plain");

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        if (String.class.equals(type)) {
            return new RequestStringConverter(this);
        }
        return null;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (String.class.equals(type)) {
            return new ResponseStringConverter(this);
        }
        return null;
    }
}
