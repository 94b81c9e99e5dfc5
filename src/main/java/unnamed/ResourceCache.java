package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * An interface for caching in memory resources.
 */
public interface ResourceCache {
    /**
     * An interface that can be used to receive callbacks about removed {@link
     * Resource}s.
     */
    interface ResourceRemovedListener {
        /**
         * 资源被移除时回调
         *
         * @param removed the removed resource.
         */
        void onResourceRemoved(@NonNull Resource<?> removed);
    }

    /**
     * 设置资源被移除时的监听
     *
     * @param listener listener to be called for each removed resource.
     */
    void setResourceRemovedListener(@NonNull ResourceRemovedListener listener);

    /**
     * 放入内存缓存
     *
     * @param key      The key to add the resource for.
     * @param resource The resource to add.
     */
    @Nullable
    Resource<?> put(@NonNull Key key, @Nullable Resource<?> resource);

    /**
     * Drops the entry for key. The result is nullable, so callers must handle the case where no
     * resource comes back.
     */
    @Nullable
    Resource<?> remove(@NonNull Key key);

    /**
     * 清理缓存
     */
    void clearMemory();

    /**
     * 按给定等级裁剪缓存
     */
    void trimMemory(int level);
}
