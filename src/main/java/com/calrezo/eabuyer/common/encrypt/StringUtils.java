/*
 * isNotEmpty is true for any non-null, non-zero-length string, including whitespace-only ones such
 * as " ".
 */
package com.calrezo.eabuyer.common.encrypt;

public class StringUtils {

    public static boolean isNotEmpty(String charset) {
        return charset != null && !"".equals(charset);

    }
}
