/*
 * Size-bounded cache on an access-ordered LinkedHashMap (third constructor argument true), so the
 * first entry in iteration is the least recently used. put adds the new item's size, subtracts the
 * replaced value's size, then evicts from the head until currentSize fits maxSize. Subclasses may
 * override getSize and onItemEvicted; by default each item counts as 1.
 */
package app.util;

import java.util.LinkedHashMap;
import java.util.Map;

public class LruCache<T, Y> {
    public final LinkedHashMap<T, Y> map = new LinkedHashMap<>(100, 0.75f, true);
    public int currentSize = 0;
    public int maxSize;

    public LruCache(int size) {
        this.maxSize = size;
    }

    public int getSize(Y item) {
        return 1;
    }

    public void onItemEvicted(T key, Y item) {
        // intentionally empty
    }

    public void trimToSize(int size) {
        Map.Entry<T, Y> last;
        while (currentSize > size) {
            last = map.entrySet().iterator().next();
            final Y toRemove = last.getValue();
            currentSize -= getSize(toRemove);
            final T key = last.getKey();
            map.remove(key);
            onItemEvicted(key, toRemove);
        }
    }

    public Y put(T key, Y item) {
        final int itemSize = getSize(item);
        // An item as large as the whole cache is reported as evicted and never stored. Example:
        // with maxSize 1 and the default size of 1, put stores nothing and returns null.
        if (itemSize >= this.maxSize) {
            onItemEvicted(key, item);
            return null;
        }

        final Y result = map.put(key, item);
        if (item != null) {
            currentSize += getSize(item);
        }
        if (result != null) {
            currentSize -= getSize(result);
        }
        trimToSize(maxSize);

        return result;
    }
}
