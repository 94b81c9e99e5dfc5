// Stand-in for ImagePicker 0.6.x (com.lzy.widget:imagepicker), which the registry does not serve: the image
// view of the crop screen, with the shape of its crop frame.
package com.lzy.imagepicker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CropImageView extends ImageView {

    public enum Style {
        RECTANGLE, CIRCLE
    }

    private Style mStyle = Style.RECTANGLE;
    private int mFocusWidth = 250;
    private int mFocusHeight = 250;

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFocusStyle(Style style) {
        mStyle = style;
        invalidate();
    }

    public Style getFocusStyle() {
        return mStyle;
    }

    public void setFocusWidth(int width) {
        mFocusWidth = width;
    }

    public int getFocusWidth() {
        return mFocusWidth;
    }

    public void setFocusHeight(int height) {
        mFocusHeight = height;
    }

    public int getFocusHeight() {
        return mFocusHeight;
    }
}
