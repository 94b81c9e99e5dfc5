/*
 * Holds one lazily created, process-wide map from a string key to a list of ImageItem. getInstance
 * uses double-checked locking on the volatile instance field, so only one instance is published,
 * while the HashMap itself has no locking of its own.
 */
package unnamed;

import com.lzy.imagepicker.bean.ImageItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageCache {

    public Map<String, List<ImageItem>> cache = new HashMap<>();
    public static volatile ImageCache instance;

    public static ImageCache getInstance() {
        if (instance == null) {
            synchronized (ImageCache.class) {
                if (instance == null) {
                    instance = new ImageCache();
                }
            }
        }

        return instance;
    }

    /**
     * Returns null for a key that was never put; the result is typed Object, so callers cast it
     * back to the list.
     */
    public Object get(String key) {
        if (cache == null||instance==null) {
            throw new RuntimeException("你必须先初始化");
        }
        return cache.get(key);
    }

    public void put(String key, List<ImageItem> imageItemList) {
        if (cache != null) {
            cache.put(key, imageItemList);
        }
    }

}
