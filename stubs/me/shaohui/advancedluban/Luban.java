// Stand-in for AdvancedLuban (me.shaohui.advancedluban), which the registry does not serve. Compresses one
// image in the background into the app's cache: scaled down to fit the largest width and height, then
// saved as JPEG with the quality lowered until the file fits the largest size (KB); onStart, onSuccess and
// onError are told on the main thread.
package me.shaohui.advancedluban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Chained setters fill in the options, and launch() posts onStart to the main looper, then runs
 * compressNow on a new thread and posts onSuccess or onError. compressNow samples by powers of
 * two, scales the image to fit (800 per side with FIRST_GEAR, otherwise 1280, unless a maximum is
 * set), and lowers the JPEG quality from 90 in steps of 10 while the result is over maxSizeKb.
 */
public class Luban {
    public static final int FIRST_GEAR = 1;
    public static final int THIRD_GEAR = 3;

    private final Context context;
    private final File file;
    private int gear = THIRD_GEAR;
    private int maxSizeKb = 0;
    private int maxWidth = 0;
    private int maxHeight = 0;

    private Luban(Context context, File file) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.file = file;
    }

    public static Luban compress(Context context, File file) {
        return new Luban(context, file);
    }

    public Luban putGear(int gear) {
        this.gear = gear;
        return this;
    }

    public Luban setMaxSize(int size) {
        this.maxSizeKb = size;
        return this;
    }

    public Luban setMaxWidth(int width) {
        this.maxWidth = width;
        return this;
    }

    public Luban setMaxHeight(int height) {
        this.maxHeight = height;
        return this;
    }

    public void launch(final OnCompressListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart();
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final File result = compressNow();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(result);
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(e);
                        }
                    });
                }
            }
        }, "luban").start();
    }

    private File compressNow() throws java.io.IOException {
        String path = file.getAbsolutePath();
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new java.io.IOException("not an image: " + path);
        }
        int width = maxWidth > 0 ? maxWidth : (gear == FIRST_GEAR ? 800 : 1280);
        int height = maxHeight > 0 ? maxHeight : (gear == FIRST_GEAR ? 800 : 1280);
        int sample = 1;
        // For a 4000-pixel side and a limit of 1280: 4000/2 = 2000 ≥ 1280 gives sample 2, and
        // 4000/4 = 1000 stops the loop, so the decode is 2000 pixels wide and is scaled down next.
        while (bounds.outWidth / (sample * 2) >= width || bounds.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new java.io.IOException("cannot decode " + path);
        }
        float scale = Math.min(1f, Math.min(width / (float) bitmap.getWidth(), height / (float) bitmap.getHeight()));
        if (scale < 1f) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
        }
        int quality = 90;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (maxSizeKb > 0 && out.size() > maxSizeKb * 1024 && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        File dir = new File(context.getCacheDir(), "luban_disk_cache");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File target = new File(dir, System.currentTimeMillis() + ".jpg");
        try (OutputStream fileOut = new FileOutputStream(target)) {
            out.writeTo(fileOut);
        }
        return target;
    }
}
