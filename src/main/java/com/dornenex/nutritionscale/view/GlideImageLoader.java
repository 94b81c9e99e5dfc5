package com.dornenex.nutritionscale.view;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.load.DecodeFormat;
import com.dornenex.nutritionscale.R;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

import unnamed.o8;
import unnamed.q2;
import unnamed.t0;

/**
 * Each path is turned into a file Uri, so paths must point to local files.
 */
public class GlideImageLoader implements ImageLoader {
    @Override
    public void displayImage(final Activity activity, final String path, final ImageView imageView, int width, int height) {
        // 以 RGB_565 解码，加载中和加载失败时显示默认图片
        o8 requestOptions = new o8()
                .l(DecodeFormat.PREFER_RGB_565)
                .b0(R.drawable.ic_default_image)
                .k(R.drawable.ic_default_image)
                .h(q2.b);
        t0.t(activity).r(Uri.fromFile(new File(path))).a(requestOptions).E0(imageView);
    }

    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
        o8 requestOptions = new o8()
                .l(DecodeFormat.PREFER_RGB_565)
                .b0(R.drawable.ic_default_image)
                .k(R.drawable.ic_default_image)
                .h(q2.b);
        // Uses the same options as displayImage, so previews are also decoded as RGB_565.
        t0.t(activity).r(Uri.fromFile(new File(path))).a(requestOptions).E0(imageView);
    }

    @Override
    public void clearMemoryCache() {

    }
}
