package com.ixdevex.uplive.utils.json.adapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/** Reads a Double from a number or a numeric string; null, an empty or a bad string give 0d. */
public class DoubleTypeAdapter extends TypeAdapter<Double> {
    @Override
    public void write(JsonWriter out, Double value) throws IOException {
        out.value(value);
    }

    @Override
    public Double read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return 0d;
        }
        try {
            return in.nextDouble();
        } catch (NumberFormatException | IllegalStateException e) {
            in.skipValue();
            return 0d;
        }
    }
}
