/*
 * Treats null, or any object whose toString is empty, as empty.
 */
package com.lantarix.theframs.util;

public class ObjectUtils {

    public static boolean isEmpty(Object obj) {
        return obj == null || obj.toString().length() == 0;
    }
}
