/*
 * One emptiness test shared across the app for text, collections, maps and arrays.
 */
package com.allavia.wxkeyboad.utils;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

public class ObjectUtils {

    /**
     * null、空字符串、字符串 "null"、空集合、空 Map、空数组都算空
     */
    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof CharSequence) {
            // Text is trimmed first, so "  " and " null " both count as empty; the "null" check
            // also catches values built by concatenating null with a string.
            String text = obj.toString().trim();
            return text.length() == 0 || "null".equals(text);
        }
        if (obj instanceof Collection) {
            return ((Collection<?>) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return ((Map<?, ?>) obj).isEmpty();
        }
        // Any other object, such as a number or a boolean, is never empty.
        return obj.getClass().isArray() && Array.getLength(obj) == 0;
    }
}
