/*
 * Reads JSON from a JsonReader into any given type, and every call uses one shared Gson instance.
 */
package com.melvaza.http.okgo;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.lang.reflect.Type;

public class Convert {
    private static final Gson gson = new Gson();

    public static <T> T fromJson(JsonReader reader, Type type) {
        return gson.fromJson(reader, type);
    }
}
