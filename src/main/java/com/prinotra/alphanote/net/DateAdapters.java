/*
 * Two Gson adapters meant to be registered as a pair, so that a Date round-trips as a single JSON
 * number.
 */
package com.prinotra.alphanote.net;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Date;

/**
 * Gson adapters that carry a Date as its milliseconds since the epoch.
 */
public class DateAdapters {

    public static class DateSerializer implements JsonSerializer<Date> {
        @Override
        public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
            // Example: a Date one second after the epoch is written as 1000.
            return new JsonPrimitive(src.getTime());
        }
    }

    public static class DateDeserializer implements JsonDeserializer<Date> {
        @Override
        public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            // A string such as "1000" still parses, since getAsLong converts it; text that is not
            // numeric throws NumberFormatException.
            return new Date(json.getAsLong());
        }
    }
}
