/*
 * Treats null and zero-length text alike as empty, for any kind of CharSequence.
 */
package com.freshchat.consumer.sdk.util;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }
}
