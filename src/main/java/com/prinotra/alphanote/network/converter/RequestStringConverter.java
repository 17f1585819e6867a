/*
 * Turns a String parameter into a plain-text request body.
 */
package com.prinotra.alphanote.network.converter;

import okhttp3.RequestBody;

import java.io.IOException;

import retrofit2.Converter;

class RequestStringConverter implements Converter<String, RequestBody> {
    final StringConverterFactory converter;
    RequestStringConverter(StringConverterFactory factory) {
        this.converter = factory;
    }

    @Override
    public RequestBody convert(String value) throws IOException {
        // RequestBody.create encodes the string as UTF-8, because the text/plain media type
        // carries no charset.
        return RequestBody.create(StringConverterFactory.TEXT_PLAIN, value);
    }
}
