// Stand-in for BGAQRCode-Android (cn.bingoogolapple:bga-qrcode-zbar), which the registry does not serve. A
// camera preview (android.hardware.Camera) under a scan frame; while spotting, preview frames are decoded
// in the background by the subclass and the first result goes to Delegate.onScanQRCodeSuccess; dark frames
// are reported through onCameraAmbientBrightnessChanged.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.List;

@SuppressWarnings("deprecation")
public abstract class QRCodeView extends RelativeLayout implements Camera.PreviewCallback, SurfaceHolder.Callback {

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    protected final SurfaceView mSurfaceView;
    protected final ScanBoxView mScanBoxView;
    protected Delegate mDelegate;
    protected Camera mCamera;
    protected boolean mSpotAble;
    private boolean mSurfaceReady;
    private boolean mWantCamera;
    private boolean mDecoding;
    private Boolean mLastDark;
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private HandlerThread mDecodeThread;
    private Handler mDecodeHandler;

    /**
     * The view's XML attributes reach only RelativeLayout here, so the scan box keeps fixed
     * colours, sizes and tip texts; the library instead reads its qrcv_ attributes into the scan
     * box.
     */
    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mSurfaceView = new SurfaceView(context);
        mSurfaceView.getHolder().addCallback(this);
        addView(mSurfaceView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mScanBoxView = new ScanBoxView(context);
        addView(mScanBoxView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return mScanBoxView;
    }

    // ------------------------------------------------------------------ camera

    public void startCamera() {
        mWantCamera = true;
        if (mSurfaceReady && mCamera == null) {
            openCamera();
        }
    }

    public void stopCamera() {
        mWantCamera = false;
        stopSpot();
        releaseCamera();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceReady = true;
        if (mWantCamera && mCamera == null) {
            openCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mSurfaceReady = false;
        releaseCamera();
    }

    private void openCamera() {
        try {
            mCamera = Camera.open();
            if (mCamera == null) {
                throw new IllegalStateException("no back camera");
            }
            mCamera.setDisplayOrientation(90);
            Camera.Parameters params = mCamera.getParameters();
            List<String> focusModes = params.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            mCamera.setParameters(params);
            mCamera.setPreviewDisplay(mSurfaceView.getHolder());
            mCamera.startPreview();
            if (mSpotAble) {
                mCamera.setOneShotPreviewCallback(this);
            }
        } catch (Exception e) {
            releaseCamera();
            if (mDelegate != null) {
                mDelegate.onScanQRCodeOpenCameraError();
            }
        }
    }

    private void releaseCamera() {
        if (mCamera != null) {
            try {
                mCamera.setOneShotPreviewCallback(null);
                mCamera.stopPreview();
                mCamera.release();
            } catch (Exception ignored) {
                // already released
            }
            mCamera = null;
        }
    }

    public void openFlashlight() {
        setTorch(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public void closeFlashlight() {
        setTorch(Camera.Parameters.FLASH_MODE_OFF);
    }

    private void setTorch(String mode) {
        if (mCamera == null) return;
        try {
            Camera.Parameters params = mCamera.getParameters();
            List<String> modes = params.getSupportedFlashModes();
            if (modes != null && modes.contains(mode)) {
                params.setFlashMode(mode);
                mCamera.setParameters(params);
            }
        } catch (Exception ignored) {
            // the camera refused the flash mode
        }
    }

    // ------------------------------------------------------------------ spotting

    public void startSpot() {
        mSpotAble = true;
        if (mDecodeThread == null) {
            mDecodeThread = new HandlerThread("qrcode-decode");
            mDecodeThread.start();
            mDecodeHandler = new Handler(mDecodeThread.getLooper());
        }
        startCamera();
        if (mCamera != null) {
            mCamera.setOneShotPreviewCallback(this);
        }
    }

    public void startSpotAndShowRect() {
        startSpot();
        showScanRect();
    }

    public void stopSpot() {
        mSpotAble = false;
        if (mCamera != null) {
            try {
                mCamera.setOneShotPreviewCallback(null);
            } catch (Exception ignored) {
                // released meanwhile
            }
        }
    }

    public void showScanRect() {
        mScanBoxView.setVisibility(VISIBLE);
    }

    public void changeToScanQRCodeStyle() {
        mScanBoxView.setIsBarcode(false);
    }

    public void onDestroy() {
        stopCamera();
        if (mDecodeThread != null) {
            mDecodeThread.quit();
            mDecodeThread = null;
            mDecodeHandler = null;
        }
        mDelegate = null;
    }

    @Override
    public void onPreviewFrame(final byte[] data, final Camera camera) {
        if (!mSpotAble || mDecoding || mDecodeHandler == null || data == null) {
            return;
        }
        final Camera.Size size;
        try {
            size = camera.getParameters().getPreviewSize();
        } catch (Exception e) {
            return;
        }
        mDecoding = true;
        mDecodeHandler.post(new Runnable() {
            @Override
            public void run() {
                final boolean dark = averageLuma(data, size.width, size.height) < 60;
                final String result = processData(data, size.width, size.height);
                mMain.post(new Runnable() {
                    @Override
                    public void run() {
                        mDecoding = false;
                        if (mDelegate != null && (mLastDark == null || mLastDark != dark)) {
                            mLastDark = dark;
                            mDelegate.onCameraAmbientBrightnessChanged(dark);
                        }
                        if (result != null && !result.isEmpty()) {
                            if (mDelegate != null && mSpotAble) {
                                mDelegate.onScanQRCodeSuccess(result);
                            }
                        } else if (mSpotAble && mCamera != null) {
                            try {
                                mCamera.setOneShotPreviewCallback(QRCodeView.this);
                            } catch (Exception ignored) {
                                // released meanwhile
                            }
                        }
                    }
                });
            }
        });
    }

    private static int averageLuma(byte[] data, int width, int height) {
        long sum = 0;
        int count = 0;
        int step = Math.max(1, width * height / 2000);
        for (int i = 0; i < width * height && i < data.length; i += step) {
            sum += data[i] & 0xFF;
            count++;
        }
        return count == 0 ? 255 : (int) (sum / count);
    }

    /** Decodes one NV21 preview frame; returns the text found, or null. Runs off the main thread. */
    protected abstract String processData(byte[] data, int width, int height);
}
