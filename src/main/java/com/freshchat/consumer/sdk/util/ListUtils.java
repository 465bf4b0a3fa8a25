/*
 * Collection checks that accept null: a null collection counts as empty and has size zero, so
 * callers need no separate null test.
 */
package com.freshchat.consumer.sdk.util;

import java.util.Collection;

public final class ListUtils {
    private ListUtils() {
    }

    public static boolean isEmpty(Collection<?> items) {
        return items == null || items.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> items) {
        return !isEmpty(items);
    }

    public static int size(Collection<?> items) {
        return items == null ? 0 : items.size();
    }
}
