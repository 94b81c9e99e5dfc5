/*
 * Wraps an already decoded Bitmap as a b3 with no further work: a accepts every source, b ignores
 * width, height and options, and BitmapResource returns the same Bitmap from get, returns p9.h of
 * it from b and does nothing on recycle.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

public final class BitmapDecoder implements n1<Bitmap, Bitmap> {

    public static final class BitmapResource implements b3<Bitmap> {
        public final Bitmap bitmap;

        public BitmapResource(@NonNull Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        @NonNull
        public Bitmap get() {
            return this.bitmap;
        }

        @Override
        public int b() {
            return p9.h(this.bitmap);
        }

        @Override
        @NonNull
        public Class<Bitmap> c() {
            return Bitmap.class;
        }

        @Override
        public void recycle() {
        }
    }

    @Override
    public b3<Bitmap> b(@NonNull Bitmap source, int width, int height, @NonNull m1 options) {
        return new BitmapResource(source);
    }

    @Override
    public boolean a(@NonNull Bitmap source, @NonNull m1 options) {
        return true;
    }
}
