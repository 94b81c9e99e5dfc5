// Stand-in for ImagePicker 0.6.x (com.lzy.widget:imagepicker), which the registry does not serve: the image
// view of the crop screen; the app only names the shapes of its crop frame.
package com.lzy.imagepicker.view;

public class CropImageView {

    public enum Style {
        RECTANGLE, CIRCLE
    }
}
