// Stand-in for CircleDialog 2.x (com.mylhyl:circleDialog), which the registry does not serve: how the
// item rows of a dialog look.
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
}
