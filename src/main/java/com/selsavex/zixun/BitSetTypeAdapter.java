/*
 * Gson adapter that stores a BitSet as a JSON array in which element i gives bit i. On reading,
 * non-zero numbers, true booleans and strings that parse to a non-zero int set the bit, and any
 * other token type throws. Writing emits 0 or 1 up to length(), so trailing clear bits are lost:
 * reading [0,1,0] sets bit 1, and writing that set back gives [0,1].
 */
package com.selsavex.zixun;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.BitSet;

public final class BitSetTypeAdapter extends TypeAdapter<BitSet> {
    public BitSetTypeAdapter() {
    }

    public final BitSet read(JsonReader jsonReader) throws IOException {
        BitSet bitSet = new BitSet();
        jsonReader.beginArray();
        JsonToken jsonToken = jsonReader.peek();
        int length = 0;

        while(jsonToken != JsonToken.END_ARRAY) {
            boolean nextBoolean;
            switch(jsonToken) {
                case NUMBER:
                    nextBoolean = jsonReader.nextInt() != 0;
                    break;
                case BOOLEAN:
                    nextBoolean = jsonReader.nextBoolean();
                    break;
                case STRING:
                    String string = jsonReader.nextString();

                    int i;
                    try {
                        i = Integer.parseInt(string);
                    } catch (NumberFormatException e) {
                        // Non-numeric strings such as "true" are rejected here, even though real
                        // boolean tokens are accepted.
                        throw new JsonSyntaxException("Error: Expecting: bitset number value (1, 0), Found: " + string);
                    }

                    nextBoolean = i != 0;
                    break;
                default:
                    throw new JsonSyntaxException("Invalid bitset value type: " + jsonToken);
            }

            if (nextBoolean) {
                bitSet.set(length);
            }

            // The index advances for clear elements too, so an element's array position always
            // equals its bit index.
            ++length;
            jsonToken = jsonReader.peek();
        }

        jsonReader.endArray();
        return bitSet;
    }

    public final void write(JsonWriter jsonWriter, BitSet bitSet) throws IOException {
        jsonWriter.beginArray();
        // length() is the highest set bit plus one, so an empty BitSet writes [].
        int length = bitSet.length();

        for(int i = 0; i < length; ++i) {
            jsonWriter.value((long)(bitSet.get(i) ? 1 : 0));
        }

        jsonWriter.endArray();
    }
}
