package unnamed;

import android.app.Activity;
import android.content.Context;

import org.opencv.android.BaseLoaderCallback;

/**
 * State of the OpenCV camera set-up told by CameraController: event 0 (BaseLoaderCallback.SUCCESS)
 * when the library is ready and the camera view may start; any other event is a failure, after
 * which the hosting screen is closed.
 */
public class CameraStateListener extends BaseLoaderCallback {

    private final Context context;

    public CameraStateListener(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onManagerConnected(int status) {
        onCameraEvent(status);
    }

    public void onCameraEvent(int event) {
        if (event != SUCCESS) {
            LogUtils.log("CameraStateListener: OpenCV not available, status " + event);
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        }
    }
}
