/*
 * Closes a non-null target and ignores any IOException, so cleanup code never has one thrown at
 * it.
 */
package com.selsavex.zixun;

import java.io.Closeable;
import java.io.IOException;

public class IoUtil {

    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
