// Stand-in for CircleDialog 2.x (com.mylhyl:circleDialog), which the registry does not serve: how a
// button of a dialog looks. b and c are the names some of the app's callers use for textColor and
// textSize; a value set there wins over the named field.
package com.mylhyl.circledialog.params;

public class ButtonParams {
    public static final int DEFAULT_TEXT_COLOR = 0xFF007AFF;

    /** Text colour of the button. */
    public int textColor = DEFAULT_TEXT_COLOR;
    /** Text size of the button, in pixels. */
    public int textSize = 0;
    /** Height of the button, in pixels (0: fit the text). */
    public int height = 0;
    public int backgroundColor = 0xFFFFFFFF;
    public String text;

    /** textColor */
    public int b;
    /** textSize */
    public int c;

    public int effectiveTextColor() {
        return b != 0 ? b : textColor;
    }

    public int effectiveTextSize() {
        return c != 0 ? c : textSize;
    }
}
