/*
 * Abstract base for TextStyle implementations that keeps text colour, text size, typeface,
 * background colour, four Anchor values and two flags in public mutable fields with defaults. Each
 * interface getter answers by returning one of these fields, so setters or direct field writes
 * change what later calls return. Nothing is computed, validated or copied.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Typeface;

/**
 * ================================================< br >
 * TextStyle 抽象实现 < br >
 * ================================================< br >
 */
public abstract class AbstractTextStyle implements TextStyle {
    /**
     * Defaults to opaque white until setTextColor or a direct write replaces it.
     */
    public int textColor = Color.WHITE;
    public int textSize = 12;
    /**
     * Stays null until setTypeface is called.
     */
    public Typeface typeface;

    //bckgrounds
    public int backgroundColor = ThemeColors.resolve(ThemeColors.BACKGROUND);
    /**
     * All four start null; the Anchor getters return null until the matching setter or a direct
     * write fills them.
     */
    public Anchor left, top, right, bottom;

    public boolean enabled = true;
    public boolean visible = true;

    public AbstractTextStyle() {
    }

    @Override
    public int getTextSizeValue() {
        return textColor;
    }

    @Override
    public int getLineSpacing() {
        return textSize;
    }

    @Override
    public Typeface getTypeface() {
        return typeface;
    }

    @Override
    public boolean isCheckable() {
        return visible;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public boolean isSelected() {
        return enabled;
    }

    @Override
    public int getIndex() {
        return backgroundColor;
    }

    @Override
    public Anchor getNormalColor() {
        return left;
    }

    @Override
    public Anchor getPressedColor() {
        return top;
    }

    @Override
    public Anchor getCheckedColor() {
        return right;
    }

    @Override
    public Anchor getDisabledColor() {
        return bottom;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setLeft(Anchor left) {
        this.left = left;
    }

    public void setRight(Anchor right) {
        this.right = right;
    }

    public void setTop(Anchor top) {
        this.top = top;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

}
