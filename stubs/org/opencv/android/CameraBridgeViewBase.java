// Stand-in for OpenCV for Android (org.opencv:opencv, not used: 110 MB of native code).
// A view that shows camera frames after the listener has processed them.
// A frame gives gray() its gray and rgba() its RGBA picture. Frames come from a subclass (JavaCameraView)
// through deliverFrame.
package org.opencv.android;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.opencv.core.Mat;

public abstract class CameraBridgeViewBase extends SurfaceView {
    public static final int CAMERA_ID_ANY = -1;

    public interface CvCameraViewListener2 {
        void onCameraViewStarted(int width, int height);

        void onCameraViewStopped();

        Mat onCameraFrame(CvCameraViewFrame inputFrame);
    }

    public interface CvCameraViewFrame {
        Mat gray();

        Mat rgba();
    }

    protected CvCameraViewListener2 listener;
    protected int cameraIndex = CAMERA_ID_ANY;
    protected boolean enabled;
    protected boolean started;

    public CameraBridgeViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCvCameraViewListener(CvCameraViewListener2 listener) {
        this.listener = listener;
    }

    /** enableView(): starts the camera */
    public void enableView() {
        enabled = true;
        if (!started && connectCamera(getWidth(), getHeight())) started = true;
    }

    /** disableView(): stops the camera */
    public void disableView() {
        enabled = false;
        if (started) {
            started = false;
            disconnectCamera();
            if (listener != null) listener.onCameraViewStopped();
        }
    }

    protected abstract boolean connectCamera(int width, int height);

    protected abstract void disconnectCamera();

    /** hands a frame to the listener and draws what it returns */
    protected void deliverFrame(CvCameraViewFrame frame) {
        Mat shown = listener != null ? listener.onCameraFrame(frame) : frame.rgba();
        if (shown == null || shown.empty()) return;
        Bitmap bitmap = Bitmap.createBitmap(shown.cols(), shown.rows(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(shown, bitmap);
        SurfaceHolder holder = getHolder();
        Canvas canvas = holder.lockCanvas();
        if (canvas == null) return;
        try {
            canvas.drawBitmap(bitmap, (canvas.getWidth() - bitmap.getWidth()) / 2f, (canvas.getHeight() - bitmap.getHeight()) / 2f, null);
        } finally {
            holder.unlockCanvasAndPost(canvas);
        }
    }
}
