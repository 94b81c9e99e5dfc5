// Stand-in for CircleDialog 2.x (com.mylhyl:circleDialog), which the registry does not serve: how the
// item rows of a dialog look. e and f are the names some of the app's callers use for textColor and
// textSize; a value set there wins over the named field.
package com.mylhyl.circledialog.params;

public class ItemsParams {
    public static final int DEFAULT_TEXT_COLOR = 0xFF007AFF;

    /** Text colour of the rows. */
    public int textColor = DEFAULT_TEXT_COLOR;
    /** Text size of the rows, in pixels. */
    public int textSize = 0;
    /** Height of a row, in pixels (0: fit the text). */
    public int itemHeight = 0;
    public int backgroundColor = 0xFFFFFFFF;

    /** textColor */
    public int e;
    /** textSize */
    public int f;

    public int effectiveTextColor() {
        return e != 0 ? e : textColor;
    }

    public int effectiveTextSize() {
        return f != 0 ? f : textSize;
    }
}
