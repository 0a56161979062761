/*
 * Null-safe emptiness checks: null and zero-length count as empty, whitespace does not.
 */
package com.z.java;

public class TextUtils {

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !isEmpty(s);
    }
}
