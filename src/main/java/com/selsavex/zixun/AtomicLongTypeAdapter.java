/*
 * Gson adapter that writes an AtomicLong as its current long value and reads any number from the
 * wrapped adapter back into a new AtomicLong.
 */
package com.selsavex.zixun;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicLong;

public final class AtomicLongTypeAdapter extends TypeAdapter<AtomicLong> {

  public final TypeAdapter delegate;

  public AtomicLongTypeAdapter(TypeAdapter delegate) {
    this.delegate = delegate;
  }

  @Override
  public final void write(JsonWriter out, AtomicLong value) throws IOException {
    this.delegate.write(out, Long.valueOf(value.get()));
  }

  @Override
  public final AtomicLong read(JsonReader in) throws IOException {
    // The cast requires the delegate to return a Number, and a null result throws on the next
    // line.
    Number value = (Number) this.delegate.read(in);
    return new AtomicLong(value.longValue());
  }
}
