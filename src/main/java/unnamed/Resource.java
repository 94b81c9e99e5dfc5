package unnamed;

import androidx.annotation.NonNull;

/**
 * A resource that can report its size.
 *
 * @param <Z> The type of data returned by the resource.
 */
public interface Resource<Z> {
    /**
     * Returns the {@link Class} of the data contained by this {@link Resource}.
     *
     * @return 返回已加载资源的类型
     */
    @NonNull
    Class<Z> getResourceClass();

    /**
     * 返回已加载的资源。
     *
     * @return 返回的已加载资源
     */
    @NonNull
    Z get();

    /**
     * @return 返回已经加载资源的大小
     */
    int getSize();

    /**
     * 释放已加载的资源。
     */
    void recycle();
}
