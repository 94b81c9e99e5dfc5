package com.dornenex.nutritionscale.view;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Holds the Glide transform that rounds an image's corners (GlideUtil's goods options).
 */
public class CustomRoundedCornersImageView {

    /**
     * Rounds the corners of the image Glide hands in; the radius is given in dp and turned into
     * pixels with the screen density of the context.
     */
    public static class GlideRoundTransform extends BitmapTransformation {
        private static final String ID = "com.dornenex.nutritionscale.view.CustomRoundedCornersImageView.GlideRoundTransform";
        private final int radius;

        public GlideRoundTransform(Context context, int dp) {
            radius = Math.max(1, (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f));
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            return TransformationUtils.roundedCorners(pool, toTransform, radius);
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
        }

        @Override
        public int hashCode() {
            return ID.hashCode() * 31 + radius;
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            messageDigest.update(ID.getBytes(CHARSET));
            messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
        }
    }
}
