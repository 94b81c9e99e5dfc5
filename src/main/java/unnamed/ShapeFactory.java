/*
 * Builds a RoundRectShape with a separate outer radius for each corner and no inner hole.
 */
package unnamed;

import android.graphics.drawable.shapes.RoundRectShape;

public class ShapeFactory {
    public static RoundRectShape createRoundRect(int topLeft, int topRight, int bottomRight, int bottomLeft) {
        // RoundRectShape reads eight values, an x and a y radius per corner going top-left,
        // top-right, bottom-right, bottom-left; a zero or negative argument leaves both at 0, a
        // square corner.
        float[] outerR = new float[8];
        if (topLeft > 0) {
            outerR[0] = topLeft;
            outerR[1] = topLeft;
        }
        if (topRight > 0) {
            outerR[2] = topRight;
            outerR[3] = topRight;
        }
        if (bottomRight > 0) {
            outerR[4] = bottomRight;
            outerR[5] = bottomRight;
        }

        if (bottomLeft > 0) {
            outerR[6] = bottomLeft;
            outerR[7] = bottomLeft;
        }
        // Null inset and inner radii make a solid shape with no cut-out.
        return new RoundRectShape(outerR, null, null);
    }

}
