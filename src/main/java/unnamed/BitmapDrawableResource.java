/*
 * Presents a Bitmap resource as a BitmapDrawable resource tied to the given Resources. Size,
 * recycling and initialization are forwarded to the wrapped Bitmap resource, and get builds a new
 * drawable around its bitmap on every call.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A {@link Resource} for wrapping {@link BitmapDrawable}s.
 */
public final class BitmapDrawableResource implements Resource<BitmapDrawable>, Recyclable{
    public final Resources resources;
    public final Resource<Bitmap> bitmapResource;

    /**
     * Returns null instead of a wrapper when there is no bitmap resource, so callers can pass a
     * failed load straight through.
     */
    @Nullable
    public static Resource<BitmapDrawable> wrap(@NonNull Resources resources,
                                                @Nullable Resource<Bitmap> bitmapResource) {
        if (bitmapResource == null) {
            return null;
        }
        return new BitmapDrawableResource(resources, bitmapResource);
    }

    public BitmapDrawableResource(@NonNull Resources resources, @NonNull Resource<Bitmap> bitmapResource) {
        this.resources = Preconditions.checkNotNull(resources);
        this.bitmapResource = Preconditions.checkNotNull(bitmapResource);
    }

    @Override
    public int getSize() {
        return bitmapResource.getSize();
    }

    @Override
    public void recycle() {
        bitmapResource.recycle();
    }

    @NonNull
    @Override
    public Class<BitmapDrawable> getResourceClass() {
        return BitmapDrawable.class;
    }

    @NonNull
    @Override
    public BitmapDrawable get() {
        return new BitmapDrawable(resources, bitmapResource.get());
    }

    @Override
    public void initialize() {
        // Initialization is forwarded only when the wrapped resource is itself Recyclable;
        // otherwise this call does nothing.
        if (bitmapResource instanceof Recyclable) {
            ((Recyclable) bitmapResource).initialize();
        }
    }
}
