package com.prinotra.alphanote.network.converter;

import i.X;

import java.io.IOException;

import retrofit2.Converter;

/**
 * Returns the whole response body as one String.
 */
class ResponseStringConverter implements Converter<X, String> {
    final StringConverterFactory converter;
    ResponseStringConverter(StringConverterFactory factory) {
        this.converter = factory;
    }

    @Override
    public String convert(X value) throws IOException {
        return value.string();
    }
}
