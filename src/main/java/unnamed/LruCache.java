/*
 * Keeps values in an access-ordered map with a running size total, and evicts the least recently
 * used entries whenever the total exceeds maxSize. Each entry counts as 1, as returned by sizeOf.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class LruCache<K, V> {

    public final Map<K, V> map;

    public long size;
    public long maxSize;

    public LruCache(long maxSize) {
        this.maxSize = maxSize;
        // The true access-order flag makes get move an entry to the end, so iteration starts at
        // the least recently used entry.
        this.map = new LinkedHashMap<>(100, 0.75f, true);
    }

    public void entryRemoved(@NonNull K key,  @Nullable V oldValue) {

    }

    public int sizeOf(@Nullable V value) {
        return 1;
    }

    @Nullable
    public synchronized V get(@NonNull K key) {
        return map.get(key);
    }


    public synchronized long getMaxSize() {
        return maxSize;
    }

    @Nullable
    public synchronized V put(@NonNull K key, @Nullable V value) {
        long itemSize = sizeOf(value);

        // Items whose size is at least maxSize are rejected; with maxSize 1, every put is dropped
        // and returns null.
        if (itemSize >= maxSize) {
            entryRemoved(key, value);
            return null;
        }

        if (value != null) {
            size += itemSize;
        }

        // When a key is replaced, the new size is added and the old size subtracted, so size is
        // unchanged for equal-sized values.
        V oldValue = map.put(key, value);
        if (oldValue != null) {
            size -= sizeOf(oldValue);
            if (!oldValue.equals(value)) {
                entryRemoved(key, oldValue);
            }
        }
        trimToMaxSize();
        return oldValue;
    }


    @Nullable
    public synchronized V remove(@NonNull K key) {
        V value = map.remove(key);
        if (value != null) {
            size -= sizeOf(value);
        }
        return value;
    }

    public final void trimToMaxSize() {
        trimToSize(maxSize);
    }

    public synchronized void trimToSize(long sz) {
        // Evicts from the head. With maxSize 3 holding a, b and c, after get(a) and then put(d)
        // the size is 4, so b is evicted.
        while (size > sz) {
            Iterator<Map.Entry<K, V>> i = map.entrySet().iterator();
            Map.Entry<K, V> toEvict = i.next();
            V value = toEvict.getValue();
            if (value != null) {
                size -= sizeOf(value);
            }
            K key = toEvict.getKey();
            i.remove();
            entryRemoved(key, value);
        }
    }

    public void evictAll() {
        trimToSize(0);
    }
}
