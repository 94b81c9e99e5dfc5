/*
 * Callback contract for state flags, error codes, bitmaps to show or save, and hit tests.
 */
package unnamed;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void onStateChanged(int flag);

    void onErrorCode(int code);

    void showBitmap(Bitmap bitmap, boolean replaceBg);

    void saveBitmap(Bitmap bitmap, String path);

    boolean hitTest(float x, float y);
}
