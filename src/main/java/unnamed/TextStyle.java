/*
 * Style contract for a text item: index, size, line spacing, typeface, state flags, Anchor colors
 * per state, plus reset and a size setter.
 */
package unnamed;

import android.graphics.Typeface;

public interface TextStyle {


    int getIndex();

    int getTextSizeValue();

    void reset();

    boolean isSelected();

    Typeface getTypeface();

    boolean isCheckable();

    int getLineSpacing();

    boolean isEnabled();

    Anchor getDisabledColor();

    void setTextSize(float size);

    Anchor getCheckedColor();

    Anchor getNormalColor();

    Anchor getPressedColor();
}
