/*
 * Wraps another resource so that a recycle request made while the wrapper is locked is only
 * recorded, and the wrapped resource is recycled once unlock is called. Wrappers are taken from a
 * shared pool through obtain, which starts each one locked, while get, getSize and
 * getResourceClass forward to the wrapped resource. After the wrapped resource is recycled, clear
 * drops it and returns the wrapper to the pool.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

/** Wraps a resource so that it is only recycled once it has been unlocked. */
public final class LockedResource<Z> implements Resource<Z>, PoolUtils.Poolable {
    public static final Pools.Pool<LockedResource<?>> pool = PoolUtils.createPool(20, new PoolUtils.PoolFactory<LockedResource<?>>() {
        @Override
        public LockedResource<?> create() {
            return new LockedResource<>();
        }
    });
    public boolean isLocked;
    public boolean isRecycled;
    public Resource<Z> resource;
    public final StateVerifier stateVerifier = StateVerifier.newInstance();

    @NonNull
    public static <Z> LockedResource<Z> obtain(Resource<Z> resource) {
        // The cast is unchecked because one pool serves every type argument; init then resets both
        // flags and the resource for this use.
        LockedResource<Z> result = (LockedResource<Z>) pool.acquire();
        Preconditions.checkNotNull(result);
        LockedResource<Z> result2 = result;
        result2.init(resource);
        return result2;
    }

    public final void init(Resource<Z> resource) {
        this.isRecycled = false;
        this.isLocked = true;
        this.resource = resource;
    }

    @Override
    public int getSize() {
        return this.resource.getSize();
    }

    @Override
    @NonNull
    public Class<Z> getResourceClass() {
        return this.resource.getResourceClass();
    }

    public final void clear() {
        // Dropping the reference before release keeps a pooled wrapper from holding on to a
        // resource that has already been recycled.
        this.resource = null;
        pool.release(this);
    }

    public synchronized void unlock() {
        this.stateVerifier.throwIfRecycled();
        if (!this.isLocked) {
            throw new IllegalStateException("Already unlocked");
        }
        this.isLocked = false;
        // A recycle call made while locked only set isRecycled, so the deferred recycle runs here.
        if (this.isRecycled) {
            recycle();
        }
    }

    @Override
    @NonNull
    public Z get() {
        return this.resource.get();
    }

    @Override
    @NonNull
    public StateVerifier getStateVerifier() {
        return this.stateVerifier;
    }

    @Override
    public synchronized void recycle() {
        this.stateVerifier.throwIfRecycled();
        this.isRecycled = true;
        if (!this.isLocked) {
            this.resource.recycle();
            clear();
        }
    }
}
