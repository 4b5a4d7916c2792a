/*
 * Converts entity values to and from JSON text through one shared Gson instance. Null text reads
 * back as null, and list reads build a parameterized List type so that elements come back as the
 * given class.
 */
package com.ixdevex.uplive.gd;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Stores list and object columns of the entities as JSON text.
 */
final class DbJson {

    private static final Gson GSON = new Gson();

    private DbJson() {
    }

    static String toJson(Object value) {
        return GSON.toJson(value);
    }

    static <T> T fromJson(String json, Class<T> type) {
        return json == null ? null : GSON.fromJson(json, type);
    }

    static <E> List<E> listFromJson(String json, Class<E> elementType) {
        if (json == null) {
            return null;
        }
        return GSON.fromJson(json, TypeToken.getParameterized(List.class, elementType).getType());
    }
}
