/*
 * Turns a JSON extras object into a Bundle, key by key, keeping each number's Java type as
 * org.json parsed it.
 */
package ru.galrivo;

import android.os.Bundle;

import org.json.JSONObject;

import java.util.Iterator;

public final class ParameterConverter {
    /**
     * The extras as an adapter's parameter bundle: booleans, ints, longs and doubles keep their
     * type, any other value is put as its string.
     */
    public static Bundle convert(JSONObject extras) {
        Bundle bundle = new Bundle();
        // Walks the object's own keys, so an empty object gives an empty bundle.
        for (Iterator<String> keys = extras.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = extras.opt(key);
            if (value instanceof Boolean) {
                bundle.putBoolean(key, (Boolean) value);
            } else if (value instanceof Integer) {
                bundle.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                bundle.putLong(key, (Long) value);
            } else if (value instanceof Double) {
                bundle.putDouble(key, (Double) value);
            } else {
                // Covers strings, JSONObject.NULL (written as "null") and nested objects or
                // arrays, which are stored as their JSON text.
                bundle.putString(key, String.valueOf(value));
            }
        }
        return bundle;
    }
}
