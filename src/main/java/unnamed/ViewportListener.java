/*
 * Receives the chart Viewport whenever it is set.
 */
package unnamed;

import lecho.lib.hellocharts.model.Viewport;

public interface ViewportListener {

    void setViewport(Viewport viewport);
}
