/*
 * Null-tolerant equality: two nulls are equal; otherwise a.equals(b) decides.
 */
package com.jalnovio.us.utils;

public class ObjectUtils {

    public static boolean equal(Object a, Object b) {
        return (a == null) ? (b == null) : a.equals(b);
    }
}
