/*
 * Wraps an HttpCookie so it can go through Java serialization. The wrapped cookie is transient and
 * skipped by default serialization, so writeObject writes each attribute by hand in a fixed order
 * and readObject builds a fresh cookie from them in that same order.
 */
package com.selsavex.core.network.cookie;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.HttpCookie;

public class SerializableHttpCookie implements Serializable {

    private static final long serialVersionUID = -6051428667568260064L;

    /**
     * Transient, so after deserialization this holds the cookie rebuilt in readObject, not the
     * original instance.
     */
    public transient HttpCookie cookie;

    public SerializableHttpCookie(HttpCookie cookie) {
        this.cookie = cookie;
    }

    /**
     * Must read in exactly the order writeObject writes: name, value, comment, comment URL,
     * discard, domain, max age, path, port list, secure, version. Any mismatch makes the casts
     * fail or misreads the primitives.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        String name = (String) in.readObject();
        String value = (String) in.readObject();
        // Name and value go through the constructor, which validates the name, so a stream with an
        // invalid cookie name throws here.
        cookie = new HttpCookie(name, value);
        cookie.setComment((String) in.readObject());
        cookie.setCommentURL((String) in.readObject());
        cookie.setDiscard(in.readBoolean());
        cookie.setDomain((String) in.readObject());
        cookie.setMaxAge(in.readLong());
        cookie.setPath((String) in.readObject());
        cookie.setPortlist((String) in.readObject());
        cookie.setSecure(in.readBoolean());
        cookie.setVersion(in.readInt());
    }

    /**
     * Expects a non-null cookie.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(cookie.getName());
        out.writeObject(cookie.getValue());
        out.writeObject(cookie.getComment());
        out.writeObject(cookie.getCommentURL());
        out.writeBoolean(cookie.getDiscard());
        out.writeObject(cookie.getDomain());
        out.writeLong(cookie.getMaxAge());
        out.writeObject(cookie.getPath());
        out.writeObject(cookie.getPortlist());
        out.writeBoolean(cookie.getSecure());
        out.writeInt(cookie.getVersion());
    }

    public HttpCookie getCookie() {
        return cookie;
    }
}
