/*
 * Gson factory that returns the app's Float, Integer, Double and Long adapters for both boxed and
 * primitive forms and declines every other type.
 */
package unnamed;

import com.ixdevex.uplive.utils.json.adapter.DoubleTypeAdapter;
import com.ixdevex.uplive.utils.json.adapter.FloatTypeAdapter;
import com.ixdevex.uplive.utils.json.adapter.IntegerTypeAdapter;
import com.ixdevex.uplive.utils.json.adapter.LongTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * Supplies the app's own adapters for float, int, double and long values.
 */
public class NumberAdapterFactory implements TypeAdapterFactory {
    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // Matching the raw type against both the wrapper and the primitive class gives an int
        // field and an Integer field the same adapter; each call builds a new adapter.
        Class<? super T> rawType = type.getRawType();
        if (rawType == Float.class || rawType == float.class) {
            return (TypeAdapter<T>) new FloatTypeAdapter();
        } else if (rawType == Integer.class || rawType == int.class) {
            return (TypeAdapter<T>) new IntegerTypeAdapter();
        } else if (rawType == Double.class || rawType == double.class) {
            return (TypeAdapter<T>) new DoubleTypeAdapter();
        } else if (rawType == Long.class || rawType == long.class) {
            return (TypeAdapter<T>) new LongTypeAdapter();
        } else {
            // Returning null tells Gson this factory does not handle the type, so Gson asks the
            // next factory.
            return null;
        }
    }
}
