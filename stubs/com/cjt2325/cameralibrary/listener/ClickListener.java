// Stand-in for CameraView (cjt2325:cameralibrary), which the registry does not serve.
package com.cjt2325.cameralibrary.listener;

public interface ClickListener {
    void onClick();
}
