// Stand-in for CameraView (cjt2325:cameralibrary), which the registry does not serve. A full-screen camera
// preview (android.hardware.Camera on a SurfaceView) with a round shutter button: a tap takes a photo and
// hands the Bitmap to JCameraListener.captureSuccess; when the features allow recording, holding the button
// records a video into the save path and releasing it hands the file and its first frame to recordSuccess.
// The left button calls the left ClickListener.
package com.cjt2325.cameralibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.GradientDrawable;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cjt2325.cameralibrary.listener.ClickListener;
import com.cjt2325.cameralibrary.listener.ErrorListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;

import java.io.File;
import java.util.List;

@SuppressWarnings("deprecation")
public class JCameraView extends FrameLayout implements SurfaceHolder.Callback {

    public static final int BUTTON_STATE_ONLY_CAPTURE = 0x101;
    public static final int BUTTON_STATE_ONLY_RECORDER = 0x102;
    public static final int BUTTON_STATE_BOTH = 0x103;

    public static final int MEDIA_QUALITY_MIDDLE = 16 * 100000;

    private static final long MIN_RECORD_MILLIS = 1500;

    protected final SurfaceView mSurfaceView;
    protected final View mShutter;
    protected final TextView mLeftButton;
    protected final TextView mTip;
    protected final Handler mHandler = new Handler(Looper.getMainLooper());

    private Camera mCamera;
    private MediaRecorder mRecorder;
    private String mVideoFile;
    private long mRecordStart;
    private boolean mSurfaceReady;
    private boolean mPaused;
    private String mSaveVideoPath;
    private int mFeatures = BUTTON_STATE_BOTH;
    private int mMediaQuality = MEDIA_QUALITY_MIDDLE;
    private JCameraListener mJCameraListener;
    private ClickListener mLeftClickListener;
    private ErrorListener mErrorListener;
    /** The screen the view is on, when known; its rotation turns the preview and the photos. */
    protected android.app.Activity mActivity;

    private final Runnable mStartRecord = new Runnable() {
        @Override
        public void run() {
            startRecord();
        }
    };

    public JCameraView(Context context) {
        this(context, null);
    }

    public JCameraView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JCameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        mSurfaceView = new SurfaceView(context);
        mSurfaceView.getHolder().addCallback(this);
        addView(mSurfaceView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mShutter = new View(context);
        GradientDrawable shutterBg = new GradientDrawable();
        shutterBg.setShape(GradientDrawable.OVAL);
        shutterBg.setColor(Color.WHITE);
        shutterBg.setStroke(dp(6), 0xFFCCCCCC);
        mShutter.setBackground(shutterBg);
        LayoutParams shutterLp = new LayoutParams(dp(72), dp(72), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        shutterLp.bottomMargin = dp(40);
        addView(mShutter, shutterLp);
        mShutter.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return onShutterTouch(event);
            }
        });

        mLeftButton = new TextView(context);
        mLeftButton.setText("\u2715");
        mLeftButton.setTextColor(Color.WHITE);
        mLeftButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        mLeftButton.setGravity(Gravity.CENTER);
        LayoutParams leftLp = new LayoutParams(dp(56), dp(56), Gravity.BOTTOM | Gravity.START);
        leftLp.leftMargin = dp(40);
        leftLp.bottomMargin = dp(48);
        addView(mLeftButton, leftLp);
        mLeftButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLeftClickListener != null) {
                    mLeftClickListener.onClick();
                }
            }
        });

        mTip = new TextView(context);
        mTip.setTextColor(Color.WHITE);
        mTip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LayoutParams tipLp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        tipLp.bottomMargin = dp(124);
        addView(mTip, tipLp);
    }

    protected int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    // ------------------------------------------------------------------ settings

    public void setSaveVideoPath(String path) {
        mSaveVideoPath = path;
    }

    public void setFeatures(int state) {
        mFeatures = state;
    }

    public void setMediaQuality(int quality) {
        mMediaQuality = quality;
    }

    public void setTip(String tip) {
        mTip.setText(tip);
        mTip.setVisibility(VISIBLE);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mTip.setVisibility(GONE);
            }
        }, 2500);
    }

    public void setJCameraLisenter(JCameraListener listener) {
        mJCameraListener = listener;
    }

    public void setLeftClickListener(ClickListener listener) {
        mLeftClickListener = listener;
    }

    // ------------------------------------------------------------------ life cycle

    public void onResume() {
        mPaused = false;
        if (mSurfaceReady && mCamera == null) {
            openCamera(mSurfaceView.getHolder());
        }
    }

    public void onPause() {
        mPaused = true;
        stopRecord(false);
        releaseCamera();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceReady = true;
        if (!mPaused) {
            openCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mSurfaceReady = false;
        stopRecord(false);
        releaseCamera();
    }

    private void openCamera(SurfaceHolder holder) {
        try {
            // Camera.open() with no argument opens the first back-facing camera, and nothing in
            // this stub switches to the front camera or sets the flash, whereas the library's view
            // has buttons for both.
            mCamera = Camera.open();
            if (mCamera == null) {
                throw new IllegalStateException("no back camera");
            }
            mCamera.setDisplayOrientation(cameraRotation());
            Camera.Parameters params = mCamera.getParameters();
            Camera.Size picture = largestBelow(params.getSupportedPictureSizes(), 1920);
            if (picture != null) {
                params.setPictureSize(picture.width, picture.height);
            }
            List<String> focusModes = params.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            params.setPictureFormat(android.graphics.ImageFormat.JPEG);
            mCamera.setParameters(params);
            mCamera.setPreviewDisplay(holder);
            mCamera.startPreview();
        } catch (Exception e) {
            releaseCamera();
            if (mErrorListener != null) {
                mErrorListener.onError();
            }
        }
    }

    /** Degrees the back camera's image is turned for the screen's current rotation. */
    protected int cameraRotation() {
        int degrees = 0;
        if (mActivity != null) {
            switch (mActivity.getWindowManager().getDefaultDisplay().getRotation()) {
                case android.view.Surface.ROTATION_90:
                    degrees = 90;
                    break;
                case android.view.Surface.ROTATION_180:
                    degrees = 180;
                    break;
                case android.view.Surface.ROTATION_270:
                    degrees = 270;
                    break;
                default:
                    break;
            }
        }
        return (90 - degrees + 360) % 360;
    }

    private static Camera.Size largestBelow(List<Camera.Size> sizes, int maxWidth) {
        Camera.Size best = null;
        if (sizes == null) return null;
        for (Camera.Size size : sizes) {
            if (Math.max(size.width, size.height) > maxWidth) continue;
            if (best == null || size.width * size.height > best.width * best.height) {
                best = size;
            }
        }
        return best;
    }

    private void releaseCamera() {
        if (mCamera != null) {
            try {
                mCamera.stopPreview();
                mCamera.setPreviewCallback(null);
                mCamera.release();
            } catch (Exception ignored) {
                // already released
            }
            mCamera = null;
        }
    }

    // ------------------------------------------------------------------ shutter

    private boolean canCapture() {
        return mFeatures != BUTTON_STATE_ONLY_RECORDER;
    }

    private boolean canRecord() {
        return mFeatures == BUTTON_STATE_ONLY_RECORDER || mFeatures == BUTTON_STATE_BOTH;
    }

    private boolean onShutterTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (canRecord()) {
                    // Once started, a recording runs until the finger lifts, whereas the library's
                    // shutter ends it by itself at a maximum duration (10 seconds unless set
                    // otherwise) and draws a progress ring.
                    mHandler.postDelayed(mStartRecord, mFeatures == BUTTON_STATE_ONLY_RECORDER ? 0 : 500);
                }
                return true;
            case MotionEvent.ACTION_UP:
                mHandler.removeCallbacks(mStartRecord);
                if (mRecorder != null) {
                    stopRecord(true);
                } else if (canCapture()) {
                    capture();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                mHandler.removeCallbacks(mStartRecord);
                stopRecord(false);
                return true;
            default:
                return true;
        }
    }

    /** Takes a photo and hands it to the listener, upright. */
    public void capture() {
        if (mCamera == null) {
            return;
        }
        try {
            mCamera.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera camera) {
                    Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                    if (bitmap != null) {
                        Matrix matrix = new Matrix();
                        matrix.setRotate(cameraRotation());
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    }
                    try {
                        camera.startPreview();
                    } catch (Exception ignored) {
                        // the camera may have been released meanwhile
                    }
                    if (bitmap != null && mJCameraListener != null) {
                        // The photo goes to the listener as soon as it is taken, whereas the
                        // library's view first shows it with cancel and confirm buttons and calls
                        // captureSuccess only on confirm.
                        mJCameraListener.captureSuccess(bitmap);
                    }
                }
            });
        } catch (Exception e) {
            if (mErrorListener != null) {
                mErrorListener.onError();
            }
        }
    }

    private void startRecord() {
        if (mCamera == null || mRecorder != null) {
            return;
        }
        File dir = new File(mSaveVideoPath != null ? mSaveVideoPath : getContext().getCacheDir().getAbsolutePath());
        if (!dir.exists()) {
            dir.mkdirs();
        }
        mVideoFile = new File(dir, "video_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
        try {
            mCamera.unlock();
            mRecorder = new MediaRecorder();
            mRecorder.setCamera(mCamera);
            mRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            mRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            CamcorderProfile profile = CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH);
            profile.videoBitRate = mMediaQuality;
            mRecorder.setProfile(profile);
            mRecorder.setOrientationHint(cameraRotation());
            mRecorder.setOutputFile(mVideoFile);
            mRecorder.setPreviewDisplay(mSurfaceView.getHolder().getSurface());
            mRecorder.prepare();
            mRecorder.start();
            mRecordStart = System.currentTimeMillis();
        } catch (Exception e) {
            releaseRecorder();
            new File(mVideoFile).delete();
            if (mErrorListener != null) {
                mErrorListener.AudioPermissionError();
            }
        }
    }

    private void releaseRecorder() {
        if (mRecorder != null) {
            try {
                mRecorder.reset();
                mRecorder.release();
            } catch (Exception ignored) {
                // already released
            }
            mRecorder = null;
        }
        if (mCamera != null) {
            try {
                mCamera.lock();
            } catch (Exception ignored) {
                // the camera was not unlocked
            }
        }
    }

    private void stopRecord(boolean deliver) {
        if (mRecorder == null) {
            return;
        }
        boolean ok = true;
        try {
            mRecorder.stop();
        } catch (Exception e) {
            ok = false;
        }
        releaseRecorder();
        long duration = System.currentTimeMillis() - mRecordStart;
        File file = new File(mVideoFile);
        // A recording under MIN_RECORD_MILLIS is deleted and, when photos are allowed, replaced by
        // a photo, whereas the library's view shows a too-short tip and takes no photo.
        if (!ok || !deliver || duration < MIN_RECORD_MILLIS) {
            file.delete();
            if (deliver && canCapture()) {
                capture();
            }
            return;
        }
        Bitmap firstFrame = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(mVideoFile);
            firstFrame = retriever.getFrameAtTime();
        } catch (Exception ignored) {
            firstFrame = null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing to release
            }
        }
        if (mJCameraListener != null) {
            // The video also goes to the listener at once, whereas the library's view first plays
            // it back and waits for confirm before recordSuccess.
            mJCameraListener.recordSuccess(mVideoFile, firstFrame);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacksAndMessages(null);
        stopRecord(false);
        releaseCamera();
        super.onDetachedFromWindow();
    }
}
