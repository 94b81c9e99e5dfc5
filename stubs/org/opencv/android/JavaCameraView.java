// Stand-in for OpenCV for Android (org.opencv:opencv, not used: 110 MB of native code, and the callers use
// torch members that OpenCV lacks). The camera view over android.hardware.Camera: preview frames (NV21) become
// the gray and RGBA Mats the listener gets. turnTorchOn() and turnTorchOff() switch the torch.
package org.opencv.android;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;

import org.opencv.core.Mat;

import java.util.List;

/**
 * Opens a single camera and picks the largest supported preview size that fits the view. Each NV21
 * preview frame is then turned into new gray and RGBA Mats inside the preview callback itself.
 * OpenCV's JavaCameraView differs in three ways. It passes frames to a separate worker thread. It
 * reuses frame buffers. When the plain Camera.open() fails, it tries every camera index in turn.
 * Here, each gray() or rgba() call allocates a fresh Mat, and a failed open makes connectCamera
 * return false.
 */
public class JavaCameraView extends CameraBridgeViewBase {
    private Camera camera;

    public JavaCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean connectCamera(int width, int height) {
        try {
            camera = cameraIndex == CAMERA_ID_ANY ? Camera.open() : Camera.open(cameraIndex);
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera == null) return false;
        Camera.Parameters params = camera.getParameters();
        Camera.Size size = params.getPreviewSize();
        List<Camera.Size> sizes = params.getSupportedPreviewSizes();
        if (sizes != null && width > 0 && height > 0) {
            for (Camera.Size s : sizes) {
                if (s.width <= width && s.height <= height && (size == null || s.width * s.height > size.width * size.height
                        || size.width > width || size.height > height)) size = s;
            }
            if (size != null) {
                params.setPreviewSize(size.width, size.height);
                camera.setParameters(params);
            }
        }
        final int frameWidth = size != null ? size.width : width, frameHeight = size != null ? size.height : height;
        if (listener != null) listener.onCameraViewStarted(frameWidth, frameHeight);
        camera.setPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera cam) {
                if (data != null && data.length >= frameWidth * frameHeight) deliverFrame(new Nv21Frame(data, frameWidth, frameHeight));
            }
        });
        camera.startPreview();
        return true;
    }

    @Override
    protected void disconnectCamera() {
        if (camera == null) return;
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        camera = null;
    }

    /** the camera's flash mode, null without a camera */
    public String getCameraFlashMode() {
        return camera == null ? null : camera.getParameters().getFlashMode();
    }

    /** torch off */
    public void turnTorchOff() {
        setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
    }

    /** torch on */
    public void turnTorchOn() {
        setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
    }

    private void setFlashMode(String mode) {
        if (camera == null) return;
        Camera.Parameters params = camera.getParameters();
        params.setFlashMode(mode);
        camera.setParameters(params);
    }

    /** an NV21 preview frame: the Y plane is the gray picture, YUV -> RGB gives the colour one */
    private static class Nv21Frame implements CvCameraViewFrame {
        private final byte[] data;
        private final int width, height;

        Nv21Frame(byte[] data, int width, int height) {
            this.data = data;
            this.width = width;
            this.height = height;
        }

        @Override
        public Mat gray() {
            double[] gray = new double[width * height];
            for (int i = 0; i < gray.length; i++) gray[i] = data[i] & 0xff;
            Mat m = new Mat();
            m.set(height, width, Mat.CV_8U, 1, gray);
            return m;
        }

        @Override
        public Mat rgba() {
            double[] rgba = new double[width * height * 4];
            for (int y = 0; y < height; y++)
                for (int x = 0; x < width; x++) {
                    int yv = data[y * width + x] & 0xff;
                    int uvIndex = width * height + (y / 2) * width + (x & ~1);
                    int v = uvIndex < data.length ? (data[uvIndex] & 0xff) - 128 : 0;
                    int u = uvIndex + 1 < data.length ? (data[uvIndex + 1] & 0xff) - 128 : 0;
                    int i = (y * width + x) * 4;
                    rgba[i] = Mat.cast(yv + 1.402 * v, Mat.CV_8U);
                    rgba[i + 1] = Mat.cast(yv - 0.344 * u - 0.714 * v, Mat.CV_8U);
                    rgba[i + 2] = Mat.cast(yv + 1.772 * u, Mat.CV_8U);
                    rgba[i + 3] = 255;
                }
            Mat m = new Mat();
            m.set(height, width, Mat.CV_8U, 4, rgba);
            return m;
        }
    }
}
