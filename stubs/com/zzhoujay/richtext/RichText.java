// Stand-in for RichText (com.zzhoujay.richtext), which the registry does not serve. Shows HTML in a
// TextView with clickable links; each <img> is loaded in the background (kept in memory and in the cache
// directory given to initCacheDir), scaled to the text view's width for MATCH_PARENT / fit_auto, and the
// text is redrawn when it arrives.
package com.zzhoujay.richtext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.LruCache;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RichText {

    private static File sCacheDir;
    private static final LruCache<String, Bitmap> MEMORY = new LruCache<>(8);
    private static final ExecutorService LOADER = Executors.newFixedThreadPool(3);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final RichTextConfig config;
    private final WeakReference<TextView> textViewRef;
    private int imagePosition;

    RichText(RichTextConfig config, TextView textView) {
        this.config = config;
        this.textViewRef = new WeakReference<>(textView);
    }

    public static void initCacheDir(Context context) {
        sCacheDir = new File(context.getCacheDir(), "richText");
        if (!sCacheDir.exists()) {
            sCacheDir.mkdirs();
        }
    }

    public static RichTextConfig.RichTextConfigBuild fromHtml(String source) {
        return new RichTextConfig.RichTextConfigBuild(source);
    }

    void generateAndSet() {
        final TextView textView = textViewRef.get();
        if (textView == null) {
            return;
        }
        imagePosition = 0;
        String source = config.source == null ? "" : config.source;
        Spanned spanned = Html.fromHtml(source, config.noImage ? null : new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String src) {
                return imageFor(src, imagePosition++);
            }
        }, null);
        textView.setText(spanned);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /** A drawable that shows the image once it is loaded. */
    private static final class ImageDrawable extends BitmapDrawable {
        Drawable image;

        @Override
        public void draw(Canvas canvas) {
            if (image != null) {
                image.draw(canvas);
            }
        }
    }

    private Drawable imageFor(final String src, int position) {
        final ImageDrawable drawable = new ImageDrawable();
        drawable.setBounds(0, 0, 0, 0);
        if (src == null || src.isEmpty()) {
            return drawable;
        }
        final ImageHolder holder = new ImageHolder(src, position);
        holder.setSize(config.width, config.height);
        holder.setScaleType(config.scaleType);
        Bitmap cached = MEMORY.get(src);
        if (cached != null) {
            show(drawable, cached, holder);
            return drawable;
        }
        LOADER.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = load(src);
                if (bitmap == null) {
                    return;
                }
                MEMORY.put(src, bitmap);
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        show(drawable, bitmap, holder);
                        TextView textView = textViewRef.get();
                        if (textView != null) {
                            textView.setText(textView.getText());
                        }
                    }
                });
            }
        });
        return drawable;
    }

    private void show(ImageDrawable drawable, Bitmap bitmap, ImageHolder holder) {
        TextView textView = textViewRef.get();
        int available = textView == null ? bitmap.getWidth()
                : textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        if (available <= 0 && textView != null) {
            available = textView.getResources().getDisplayMetrics().widthPixels;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Only a MATCH_PARENT width or fit_auto widens the image to the available width here. The
        // other scale types, such as center_crop or fit_xy, have no effect in this stub, while the
        // library lays images out by them. A MATCH_PARENT height is also not applied.
        boolean fill = holder.getWidth() == ImageHolder.MATCH_PARENT || holder.getScaleType() == ImageHolder.ScaleType.fit_auto;
        if (fill || width > available) {
            height = Math.round(height * (available / (float) width));
            width = available;
        } else if (holder.getWidth() > 0 && holder.getWidth() != ImageHolder.MATCH_PARENT) {
            width = holder.getWidth();
            height = holder.getHeight() > 0 ? holder.getHeight() : Math.round(bitmap.getHeight() * (width / (float) bitmap.getWidth()));
        }
        BitmapDrawable image = new BitmapDrawable(textView != null ? textView.getResources() : null, bitmap);
        image.setBounds(0, 0, width, height);
        drawable.image = image;
        drawable.setBounds(0, 0, width, height);
    }

    private static File cacheFile(String src) {
        if (sCacheDir == null) {
            return null;
        }
        return new File(sCacheDir, Integer.toHexString(src.hashCode()) + "_" + src.length());
    }

    private static Bitmap load(String src) {
        try {
            File cache = cacheFile(src);
            byte[] data = null;
            if (cache != null && cache.exists()) {
                data = readAll(new FileInputStream(cache));
            } else if (src.startsWith("http://") || src.startsWith("https://")) {
                HttpURLConnection connection = (HttpURLConnection) new URL(src).openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(15000);
                try {
                    data = readAll(connection.getInputStream());
                } finally {
                    connection.disconnect();
                }
                if (cache != null && data != null) {
                    try (FileOutputStream out = new FileOutputStream(cache)) {
                        out.write(data);
                    }
                }
            } else if (new File(src).exists()) {
                data = readAll(new FileInputStream(src));
            }
            return data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
        } catch (Exception e) {
            return null;
        }
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        try (InputStream input = in; ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
