/*
 * Reads a whole response body as a String for Retrofit methods declared to return String.
 */
package com.prinotra.alphanote.network.converter;

import okhttp3.ResponseBody;

import java.io.IOException;

import retrofit2.Converter;

class ResponseStringConverter implements Converter<ResponseBody, String> {
    final StringConverterFactory converter;
    ResponseStringConverter(StringConverterFactory factory) {
        this.converter = factory;
    }

    @Override
    public String convert(ResponseBody value) throws IOException {
        // string() reads the entire body into memory and closes it. It decodes with the charset
        // from the Content-Type, or UTF-8 when none is given.
        return value.string();
    }
}
