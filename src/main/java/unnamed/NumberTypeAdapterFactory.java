/*
 * Gson factory that swaps in the project's own adapters for float, int, double and long, boxed or
 * primitive alike.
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

public class NumberTypeAdapterFactory implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<? super T> rawType = type.getRawType();
        // The raw type lets one variable hold any of the four adapters before the unchecked
        // return.
        TypeAdapter typeAdapter = null;
        if (rawType == Float.class || rawType == float.class) {
            typeAdapter = new FloatTypeAdapter();
        } else if (rawType == Integer.class || rawType == int.class) {
            typeAdapter = new IntegerTypeAdapter();
        } else if (rawType == Double.class || rawType == double.class) {
            typeAdapter = new DoubleTypeAdapter();
        } else if (rawType == Long.class || rawType == long.class) {
            typeAdapter = new LongTypeAdapter();
        }
        // Returning null for every other type tells Gson to try its next factory.
        return typeAdapter;
    }
}
