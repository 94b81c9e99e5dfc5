/*
 * Defines something that takes a bounds rectangle through setBounds and draws onto a Canvas with a
 * Paint and Bitmap that the caller passes in.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public interface CanvasDrawable
{
    void setBounds(Rect bounds);
    void draw(Canvas canvas, Paint paint,Bitmap bit);
}
