/*
 * A Gson adapter that builds its collection through the supplied constructor and reads or writes
 * each element with the element adapter.
 */
package com.ixdevex.uplive.utils.json.adapter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Collection;

/**
 * Reads a JSON array into a collection of elements; anything that is not an array (null, a
 * string, an object) gives an empty collection instead of failing.
 */
public class CollectionTypeAdapter<E> extends TypeAdapter<Collection<E>> {
    private final Gson gson;
    private final Type elementType;
    private final TypeAdapter<E> elementAdapter;
    private final ObjectConstructor<? extends Collection<E>> constructor;

    public CollectionTypeAdapter(Gson gson, Type elementType, TypeAdapter<E> elementAdapter,
                                 ObjectConstructor<? extends Collection<E>> constructor) {
        this.gson = gson;
        this.elementType = elementType;
        this.elementAdapter = elementAdapter;
        this.constructor = constructor;
    }

    @Override
    public Collection<E> read(JsonReader in) throws IOException {
        Collection<E> collection = constructor.construct();
        // The non-array value is consumed with skipValue so the reader stays positioned at the
        // next field; the result is the new empty collection, never null.
        if (in.peek() != JsonToken.BEGIN_ARRAY) {
            in.skipValue();
            return collection;
        }
        // A JSON null inside the array is passed to the element adapter, which decides what it
        // becomes.
        in.beginArray();
        while (in.hasNext()) collection.add(elementAdapter.read(in));
        in.endArray();
        return collection;
    }

    @Override
    public void write(JsonWriter out, Collection<E> collection) throws IOException {
        // A null collection is written as JSON null, not an empty array, so writing does not
        // mirror reading.
        if (collection == null) {
            out.nullValue();
            return;
        }
        out.beginArray();
        for (E element : collection) elementAdapter.write(out, element);
        out.endArray();
    }
}
