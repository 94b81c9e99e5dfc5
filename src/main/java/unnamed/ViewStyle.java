/*
 * Mutable drawing settings for a view: size, offset, fill or gradient colors, stroke, corner
 * radius, an animation flag, and items with one selected.
 */
package unnamed;

import androidx.annotation.ColorInt;

import java.util.ArrayList;
import java.util.List;

public class ViewStyle {
    @ColorInt
    public int fillColor;

    @ColorInt
    public int[] colors = null;

    public int width;
    public int height;

    /**
     * Offsets default to 0; getOffsetX and getOffsetY return them.
     */
    public int x = 0;
    public int y = 0;

    public int strokeColor;

    public int strokeWidth;

    public int radius;

    public boolean animated;

    /**
     * Final list that starts empty; entries are added to it rather than replacing it.
     */
    public final List<StyleItem> items = new ArrayList<>();

    public StyleItem selected;

    public int maxValue;

    public int getHeight() {
        return height;
    }

    public int getOffsetY() {
        return y;
    }

    public int getOffsetX() {
        return x;
    }

    public int getWidth() {
        return width;
    }
}
