package com.prinotra.alphanote.network.converter;

import i.U;

import java.io.IOException;

import retrofit2.Converter;

/**
 * Sends a String parameter as a text/plain request body.
 */
class RequestStringConverter implements Converter<String, U> {
    final StringConverterFactory converter;
    RequestStringConverter(StringConverterFactory factory) {
        this.converter = factory;
    }

    @Override
    public U convert(String value) throws IOException {
        return U.create(StringConverterFactory.TEXT_PLAIN, value);
    }
}
