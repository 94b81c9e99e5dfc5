/*
 * Converts the dp radius to pixels once, when the transform is built, and rounds the corners
 * through Glide's TransformationUtils. equals, hashCode and the disk cache key all depend on that
 * pixel radius, so Glide reuses a cached result only for the same pixel radius.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation that rounds an image's corners by a radius given in dp.
 */
public class RoundCornerTransform extends BitmapTransformation {

    private final int radiusPx;

    public RoundCornerTransform(Context context, int radiusDp) {
        // For example, 8 dp at density 2.75 gives 22 px; Math.round rounds a .5 fraction up.
        this.radiusPx = Math.round(radiusDp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are not used; the radius is applied to the bitmap at its current
        // size.
        return TransformationUtils.roundedCorners(pool, toTransform, radiusPx);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundCornerTransform && ((RoundCornerTransform) o).radiusPx == radiusPx;
    }

    @Override
    public int hashCode() {
        return RoundCornerTransform.class.getName().hashCode() * 31 + radiusPx;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key is the class name followed by the pixel radius, so each radius gets its own disk
        // cache entry.
        messageDigest.update((RoundCornerTransform.class.getName() + radiusPx).getBytes(StandardCharsets.UTF_8));
    }
}
