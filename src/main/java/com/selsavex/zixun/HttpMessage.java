/*
 * Holds a message body and a set of headers whose names match case-insensitively; headers are
 * filled through the onResult callback.
 */
package com.selsavex.zixun;

import java.util.Collections;
import java.util.Iterator;
import java.util.TreeMap;

public class HttpMessage implements ResultCallback3{

    /**
     * CASE_INSENSITIVE_ORDER makes "Content-Type" and "content-type" the same key, so a later
     * onResult under either name replaces the stored value.
     */
    public TreeMap<String, String> headers = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
    public byte[] body;

    @Override
    public void onResult(String key,
            String value) {
        headers.put(key, value);
    }

    @Override
    public Iterator<String> headerNames() {
        return Collections.unmodifiableSet(headers.keySet()).iterator();
    }

    @Override
    public byte[] getBody() {
        return body;
    }

    @Override
    public boolean containsHeader(String name) {
        return headers.containsKey(name);
    }

    @Override
    public String getHeader(String name) {
        // A missing header reads as an empty string, never as null.
        return headers.get(name) == null ? "" : headers.get(name);
    }
}
