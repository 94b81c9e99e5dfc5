/*
 * Supplies the image picker library's ImageLoader through Glide, loading each path as a local file
 * into the given image view. Both display methods use the same options: RGB_565 decoding, a
 * default picture while loading and on error, and no disk caching, so each load decodes the file
 * again. RGB_565 takes two bytes per pixel instead of four. The width and height arguments are not
 * used.
 */
package com.dornenex.nutritionscale.view;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.load.DecodeFormat;
import com.dornenex.nutritionscale.R;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;

public class GlideImageLoader implements ImageLoader {
    @Override
    public void displayImage(final Activity activity, final String path, final ImageView imageView, int width, int height) {
        // 以 RGB_565 解码，加载中和加载失败时显示默认图片
        RequestOptions requestOptions = new RequestOptions()
                .format(DecodeFormat.PREFER_RGB_565)
                .placeholder(R.drawable.ic_default_image)
                .error(R.drawable.ic_default_image)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        // The path is wrapped as a file Uri rather than parsed, so it must be a filesystem path.
        Glide.with(activity).load(Uri.fromFile(new File(path))).apply(requestOptions).into(imageView);
    }

    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
        RequestOptions requestOptions = new RequestOptions()
                .format(DecodeFormat.PREFER_RGB_565)
                .placeholder(R.drawable.ic_default_image)
                .error(R.drawable.ic_default_image)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(activity).load(Uri.fromFile(new File(path))).apply(requestOptions).into(imageView);
    }

    @Override
    public void clearMemoryCache() {

    }
}
