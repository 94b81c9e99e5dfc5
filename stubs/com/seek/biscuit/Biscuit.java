// Stand-in for Biscuit (com.seek.biscuit), which the registry does not serve. Compresses images into the
// target directory: each is scaled down to at most maxSize pixels on its longer side and saved as JPEG
// at the given quality; images smaller than ignoreLessThan KB are copied as they are. asyncCompress runs
// in the background and reports on the main thread.
package com.seek.biscuit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class Biscuit {
    private final Context context;
    private final ArrayList<String> paths;
    private final String targetDir;
    private final int quality;
    private final int maxSize;
    private final long ignoreLessThanKb;
    private final OnCompressCompletedListener listener;

    private Biscuit(Builder b) {
        context = b.context;
        paths = b.paths;
        targetDir = b.targetDir != null ? b.targetDir : new File(b.context.getCacheDir(), "biscuit").getAbsolutePath();
        quality = b.quality;
        maxSize = b.maxSize;
        ignoreLessThanKb = b.ignoreLessThanKb;
        listener = b.listener;
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public void asyncCompress() {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final CompressResult result = syncCompressResult();
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onCompressCompleted(result);
                        }
                    }
                });
            }
        }, "biscuit").start();
    }

    private CompressResult syncCompressResult() {
        CompressResult result = new CompressResult();
        File dir = new File(targetDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        for (String path : paths) {
            try {
                result.mSuccessPaths.add(compress(path, dir));
            } catch (Exception e) {
                result.mExceptionPaths.add(path);
            }
        }
        return result;
    }

    private String compress(String path, File dir) throws java.io.IOException {
        File source = new File(path);
        File target = new File(dir, System.currentTimeMillis() + "_" + source.getName().replaceAll("\\.[^.]*$", "") + ".jpg");
        if (source.length() < ignoreLessThanKb * 1024) {
            try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            return target.getAbsolutePath();
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0) {
            throw new java.io.IOException("not an image: " + path);
        }
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= maxSize) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new java.io.IOException("cannot decode " + path);
        }
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longest > maxSize) {
            float scale = maxSize / (float) longest;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
        }
        try (OutputStream out = new FileOutputStream(target)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return target.getAbsolutePath();
    }

    public static class Builder {
        private final Context context;
        private final ArrayList<String> paths = new ArrayList<>();
        private String targetDir;
        private int quality = 66;
        private int maxSize = 1280;
        private long ignoreLessThanKb = -1;
        private OnCompressCompletedListener listener;

        Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder path(String path) {
            paths.add(path);
            return this;
        }

        public Builder targetDir(String targetDir) {
            this.targetDir = targetDir;
            return this;
        }

        /** Images smaller than this many KB are kept as they are. */
        public Builder ignoreLessThan(long kb) {
            this.ignoreLessThanKb = kb;
            return this;
        }

        public Builder listener(OnCompressCompletedListener listener) {
            this.listener = listener;
            return this;
        }

        public Biscuit build() {
            return new Biscuit(this);
        }
    }
}
