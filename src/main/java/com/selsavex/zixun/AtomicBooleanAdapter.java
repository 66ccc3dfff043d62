/*
 * Converts an AtomicBoolean to and from a bare JSON boolean with Gson: reading wraps the next
 * token in a new instance, and writing emits the current value.
 */
package com.selsavex.zixun;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AtomicBooleanAdapter extends TypeAdapter<AtomicBoolean> {
    @Override
    public AtomicBoolean read(final JsonReader reader) throws IOException {
        // nextBoolean throws unless the next token is a JSON boolean, so a JSON null is rejected
        // here.
        return new AtomicBoolean(reader.nextBoolean());
    }

    @Override
    public void write(final JsonWriter writer, final AtomicBoolean value) throws IOException {
        writer.value(value.get());
    }
}
