// Stand-in for ImagePicker 0.6.x (com.lzy.widget:imagepicker), which the registry does not serve: how the
// picker shows an image file in an ImageView (the app supplies a Glide-based one).
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable {
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height);

    void clearMemoryCache();
}
