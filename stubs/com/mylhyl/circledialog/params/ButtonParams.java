// Stand-in for CircleDialog 2.x (com.mylhyl:circleDialog), which the registry does not serve: how a
// button of a dialog looks.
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
}
