/*
 * Static helper that closes a resource without a try/catch at the call site.
 */
package com.cyvirel.baseframework.common.utils;

import java.io.Closeable;
import java.io.IOException;

public class CloseUtils {
    /**
     * Closes quietly; null is ignored.
     */
    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // Only IOException is swallowed, after printing its stack trace; runtime
                // exceptions from close still propagate.
                e.printStackTrace();
            }
        }
    }
}
