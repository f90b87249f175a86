package com.peldetra.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * JSON conversion with Gson: JSON keys map to the entities' field names.
 */
public class JsonParser {
    private static final Gson gson = new Gson();

    /**
     * Parses json into the given type (usually a TypeToken's type). Malformed json throws
     * Gson's JsonSyntaxException.
     */
    public static <T> T json2Object(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public static String object2Json(Object object) {
        return gson.toJson(object);
    }
}
