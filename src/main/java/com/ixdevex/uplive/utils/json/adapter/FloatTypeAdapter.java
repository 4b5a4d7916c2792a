package com.ixdevex.uplive.utils.json.adapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/** Reads a Float from a number or a numeric string; null, an empty or a bad string give 0f. */
public class FloatTypeAdapter extends TypeAdapter<Float> {
    @Override
    public void write(JsonWriter out, Float value) throws IOException {
        out.value(value);
    }

    @Override
    public Float read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return 0f;
        }
        try {
            return (float) in.nextDouble();
        } catch (NumberFormatException | IllegalStateException e) {
            in.skipValue();
            return 0f;
        }
    }
}
