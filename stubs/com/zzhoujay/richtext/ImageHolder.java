// Stand-in for RichText (com.zzhoujay.richtext), which the registry does not serve: how an image in the
// text is sized.
package com.zzhoujay.richtext;

/**
 * Keeps one image's size and scale type, starting at WRAP_CONTENT by WRAP_CONTENT with scale type
 * none.
 */
public class ImageHolder {
    public static final int MATCH_PARENT = Integer.MAX_VALUE;
    public static final int WRAP_CONTENT = Integer.MIN_VALUE;

    public enum ScaleType {
        none, center, center_crop, center_inside, fit_center, fit_start, fit_end, fit_xy, fit_auto
    }

    private final String source;
    private final int position;
    private int width = WRAP_CONTENT;
    private int height = WRAP_CONTENT;
    private ScaleType scaleType = ScaleType.none;

    public ImageHolder(String source, int position) {
        this.source = source;
        this.position = position;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public ScaleType getScaleType() {
        return scaleType;
    }

    public void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
    }
}
