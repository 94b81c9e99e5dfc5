package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import org.opencv.android.BaseLoaderCallback;
import org.opencv.android.JavaCameraView;
import org.opencv.android.Utils;
import org.opencv.core.Mat;

/**
 * Drives the live camera of the food scan: starts the OpenCV camera view once the library is
 * ready, pauses, resumes and releases it, and turns a captured frame into a picture that is handed
 * to the screen's handler (message 2, a Bitmap; null when the frame cannot be read).
 */
public class CameraController {

    public static final int MSG_RECOGNIZED = 2;

    private final Activity activity;
    private JavaCameraView cameraView;
    private Handler handler;
    private CameraStateListener stateListener;

    private CameraController(Activity activity) {
        this.activity = activity;
    }

    public static CameraController create(Activity activity) {
        return new CameraController(activity);
    }

    public void setCameraView(JavaCameraView cameraView) {
        this.cameraView = cameraView;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setStateListener(CameraStateListener stateListener) {
        this.stateListener = stateListener;
    }

    /** Loads the library (bundled with the app, so ready at once) and tells the listener. */
    public void start() {
        if (stateListener != null) {
            stateListener.onManagerConnected(BaseLoaderCallback.SUCCESS);
        } else if (cameraView != null) {
            cameraView.enableView();
        }
    }

    public void resume() {
        if (cameraView != null) {
            cameraView.enableView();
        }
    }

    public void pause() {
        if (cameraView != null) {
            cameraView.disableView();
        }
    }

    public void release() {
        if (cameraView != null) {
            cameraView.disableView();
        }
    }

    /** Converts the frame to a picture and sends it to the handler (may run off the main thread). */
    public void recognize(Mat mat) {
        Bitmap bitmap = null;
        try {
            if (mat != null && !mat.empty() && mat.cols() > 0 && mat.rows() > 0) {
                bitmap = Bitmap.createBitmap(mat.cols(), mat.rows(), Bitmap.Config.ARGB_8888);
                Utils.matToBitmap(mat, bitmap);
            }
        } catch (RuntimeException e) {
            LogUtils.log("CameraController.recognize: " + e);
            bitmap = null;
        }
        if (handler != null) {
            Message msg = handler.obtainMessage(MSG_RECOGNIZED, bitmap);
            handler.sendMessage(msg);
        }
    }
}
