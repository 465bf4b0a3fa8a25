package app.cache;

import java.util.ArrayList;

/**
 * A list of cached items, made with its starting capacity.
 */
public final class CacheList {
    public final ArrayList items;

    public CacheList(int capacity) {
        this.items = new ArrayList(capacity);
    }
}
