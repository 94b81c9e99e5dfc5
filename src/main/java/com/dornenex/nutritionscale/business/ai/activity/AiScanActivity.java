/*
 * Runs a live OpenCV camera scan that draws contour dots on each preview frame and, once the scene
 * has stayed steady, captures a region and sends it for recognition. onCameraFrame passes each
 * frame to processCameraFrame, which crops a rotated copy through cropAndProcess and
 * sendFrameForRecognition. A frame that correlates above 0.7 with the one sampled a second earlier
 * goes to resultHandler as message 1, which stores it as capturedBitmap and asks for storage
 * permission; the grant saves, compresses and displays the picture before startRecognition hands
 * it to CameraController on a new thread. A bitmap arriving as message 2 opens AiProcessActivity,
 * while an empty one brings the camera back. The flags scanReady, isRecognizing, needsRestart and
 * returningFromSettings are shared by the frame callback, the handler and the lifecycle methods,
 * and decide when frames are cropped and when camera permission is requested again.
 */
package com.dornenex.nutritionscale.business.ai.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.ActionBar;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.base.BaseActivity;
import com.dornenex.nutritionscale.view.GlideImageLoader;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.toptas.fancyshowcase.FancyShowCaseView;
import me.toptas.fancyshowcase.FocusShape;

import org.greenrobot.eventbus.ThreadMode;
import org.opencv.android.CameraBridgeViewBase;
import org.opencv.android.JavaCameraView;
import org.opencv.android.Utils;
import org.opencv.core.Core;
import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;

import unnamed.ActivityNavigator;
import unnamed.CameraController;
import unnamed.CameraStateListener;
import unnamed.ConfirmDialog;
import org.opencv.core.MatOfPoint;
import org.greenrobot.eventbus.EventBus;
import me.shaohui.advancedluban.OnCompressListener;
import com.lzy.imagepicker.ImagePicker;
import me.shaohui.advancedluban.Luban;
import unnamed.ImageUtils;
import unnamed.LocationSettingsUtils;
import unnamed.LogUtils;
import unnamed.PermissionRequester;
import org.opencv.core.Point;
import org.opencv.core.Scalar;
import unnamed.SettingsDialogListener;
import me.toptas.fancyshowcase.DismissListener;
import org.opencv.core.Size;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtils;

// Camera-based contour scanner shown in a modal showcase overlay.
public class AiScanActivity extends BaseActivity implements CameraBridgeViewBase.CvCameraViewListener2 {
    /**
     * Resolves to the external storage directory when the medium is mounted, otherwise to a fixed
     * fallback path; it is computed once when the class loads.
     */
    public static final String SDCARD_ROOT = Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)
            ? Environment.getExternalStorageDirectory().getAbsolutePath()
            : "/mnt/sdcard";
    /**
     * compressPicture copies every successfully compressed image to one fixed file name here, so
     * each capture replaces the previous copy.
     */
    public static final String SAVE_PIC_DIR = SDCARD_ROOT + "/kcal/savePic";

    public JavaCameraView cameraView;
    public ImageView lastImageView;
    /**
     * A new receiver is created in each onResume and unregistered in onPause; its only effect is
     * to set needsRestart.
     */
    public HomeWatcherReceiver homeWatcher;
    public int viewWidth;
    public int viewHeight;

    public Mat previewMat; // reusable preview/contour matrix
    public Mat previousFrame = null; // previous frame for diff detection
    public long lastProcessTime = 0; // last processing timestamp

    /**
     * False for 3.5 seconds after each startCamera call; cropAndProcess ignores frames until
     * enableScanRunnable sets it.
     */
    public boolean scanReady = false;
    /**
     * Set when message 1 takes a frame and cleared in openResultPage; while it is true no further
     * frames are cropped.
     */
    public boolean isRecognizing = false;
    /**
     * Read from the launching intent: 1 opens the result page with startActivity, 2 with
     * startActivityForResult, and the default -1 (no extras) opens nothing in openResultPage.
     */
    public int sourceCode = -1;
    /**
     * Set when the user picks the settings button in a denial dialog, so the next onResume
     * requests camera permission again.
     */
    public boolean returningFromSettings = false;
    public final Runnable enableScanRunnable = () -> scanReady = true;

    public Bitmap capturedBitmap;
    public FancyShowCaseView showcaseView;

    /**
     * Posted 300 ms after onPostCreate and after returning from the album, to put the camera view
     * into sticky immersive mode with the status and navigation bars hidden.
     */
    public final Runnable hideUiRunnable = new Runnable() {
        @Override
        @SuppressLint("InlinedApi")
        public void run() {
            // Keep immersive fullscreen flags intact.
            cameraView.setSystemUiVisibility(android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | android.view.View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | android.view.View.SYSTEM_UI_FLAG_LOW_PROFILE
                    | android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | android.view.View.SYSTEM_UI_FLAG_FULLSCREEN
                    | android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    };
    /**
     * The no-argument Handler binds to the looper of the thread constructing the activity, which
     * is the main thread.
     */
    public final Handler uiHandler = new Handler();

    public CameraController cameraController;

    /**
     * Set by HomeWatcherReceiver when the user leaves the screen, so the next onResume rebuilds
     * the camera through a fresh permission request.
     */
    public boolean needsRestart = false;
    /**
     * Also bound to the main looper, so frames handed off from the camera callback are turned into
     * bitmaps and view changes on the UI thread; it is given to CameraController and also runs
     * enableScanRunnable.
     */
    public Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: // hand off the captured frame
                    Mat currentMat = (Mat) msg.obj;
                    if (currentMat != null) {
                        cameraController.release();
                        // Setting isRecognizing stops cropAndProcess from sending more frames
                        // while this one is handled.
                        isRecognizing = true;
                        // The bitmap is sized from currentMat because matToBitmap needs the bitmap
                        // and the matrix to have the same dimensions.
                        capturedBitmap = Bitmap.createBitmap(currentMat.width(), currentMat.height(), Bitmap.Config.ARGB_8888);
                        Utils.matToBitmap(currentMat, capturedBitmap);
                        // Saving and compressing happen in the storage branch of
                        // onPermissionGranted, which reads capturedBitmap.
                        requestStoragePermission();
                    } else {
                        LogUtils.logError("currentMat is null");
                    }
                    break;
                case 2:
                    Bitmap tempBitmap = (Bitmap) msg.obj;
                    // A null or zero-height bitmap counts as no result: the camera resumes and the
                    // live view replaces the still image. A valid bitmap is shown only on API 21
                    // and above, where openResultPage's shared-element transition is available;
                    // below that nothing happens.
                    if (tempBitmap != null && tempBitmap.getHeight() > 0) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            openResultPage(tempBitmap);
                        }
                    } else {
                        if (cameraController != null) {
                            cameraController.resume();
                            lastImageView.setVisibility(View.GONE);
                            cameraView.setVisibility(View.VISIBLE);

                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public int getLayoutId2() {
        return R.layout.activity_ai_scan;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvents() {

    }

    @Override
    public void initViews() {
        // Keep the screen awake while scanning.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The isRegistered check keeps a second registration from throwing inside EventBus.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        Intent getData = getIntent();
        Bundle extras = getData.getExtras();
        if (extras != null) {
            // A missing key yields 1; with no extras at all sourceCode stays -1.
            sourceCode = extras.getInt("KEY_STRING_CODE_FROM_AI_SCAN_HOME", 1);
        }

        // Views are looked up and the frame listener attached before the permission request,
        // because its grant builds the controller around cameraView.
        setUpViewsAndGuide();

        this.requestCameraPermission();
    }

    @Override
    public void onPermissionGranted(String permission) {
        super.onPermissionGranted(permission);
        // The controller must exist before startCamera, which does nothing while cameraController
        // is null.
        if (permission.equalsIgnoreCase(Manifest.permission.CAMERA)) {
            initCameraView();
            startCamera();
        } else if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // Only a non-empty saved path goes on to compression; otherwise the storage grant does
            // nothing further.
            if (capturedBitmap != null) {
                String picFileImage = ImageUtils.saveToSaveDir(capturedBitmap, context);
                if (!TextUtils.isEmpty(picFileImage)) {
                    compressPicture(picFileImage);
                }
            }
        }
    }

    @Override
    public void onPermissionDenied(String permission) {
        super.onPermissionDenied(permission);
        if (permission.equals(Manifest.permission.CAMERA)) {
            // After a denial, a false rationale flag normally means the user chose not to be asked
            // again, so the dialog offers the settings page; a true flag simply finishes with a
            // toast.
            boolean JinZhiRequestPermission = shouldShowRequestPermissionRationale(Manifest.permission.CAMERA);
            if (!JinZhiRequestPermission) {
                showCommonDialog(getString(R.string.turnOnCameralimit), getString(R.string.opentheCamerapermissiontousethesoftwarenormally),
                        getString(R.string.setting),
                        new ConfirmDialog.CommonDialogCloseListener() {

                            @Override
                            public void onClose(Dialog dialog, boolean flag) {
                                // The settings button gives flag true; onResume then requests
                                // camera permission again.
                                if (flag) {
                                    returningFromSettings = true;
                                    LocationSettingsUtils.openAppSettings(AiScanActivity.this);
                                } else {
                                    returningFromSettings = false;
                                    finish();
                                    ToastUtils.showToast(AiScanActivity.this, R.string.camera_privileges_are_prohibited);
                                }
                                dialog.dismiss();
                            }
                        });
            } else {
                finish();
                ToastUtils.showToast(this, R.string.camera_privileges_are_prohibited);
            }
        } else if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // Same pattern as the camera branch; a return from settings still makes onResume
            // request the camera permission, not storage.
            boolean JinZhiRequestPermission = shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (!JinZhiRequestPermission) {
                showCommonDialog(getString(R.string.turnOnWritelimit), getString(R.string.openWriteSDcardPermmission),
                        getString(R.string.setting),
                        new ConfirmDialog.CommonDialogCloseListener() {

                            @Override
                            public void onClose(Dialog dialog, boolean flag) {
                                if (flag) {
                                    returningFromSettings = true;
                                    LocationSettingsUtils.openAppSettings(AiScanActivity.this);
                                } else {
                                    returningFromSettings = false;
                                    finish();
                                    ToastUtils.showToast(AiScanActivity.this, R.string.Please_go_to_authorization);
                                }
                                dialog.dismiss();
                            }
                        });
            } else {
                finish();
                ToastUtils.showToast(this, R.string.Please_go_to_authorization);
            }
        }
    }

    @Override
    public Mat onCameraFrame(CameraBridgeViewBase.CvCameraViewFrame inputFrame) {
        return processCameraFrame(inputFrame);
    }

    /**
     * Returns the same RGBA frame it received, with white dots drawn on it, so the camera view
     * shows the marked contours while a grayscale copy is what gets analysed.
     */
    public final Mat processCameraFrame(CameraBridgeViewBase.CvCameraViewFrame inputFrame) {
        Mat mat = inputFrame.rgba();
        int h = mat.rows();
        int w = mat.cols();
        // preview area of the camera view
        viewWidth = cameraView.getWidth();
        viewHeight = cameraView.getHeight();
        // w1 and h1 take the smaller of view and frame size; for a 1280 by 720 frame in a
        // 1080-pixel-wide view, w1 is 1080.
        int w1 = (int) (viewWidth >= w ? w : viewWidth);
        int h1 = (int) (viewHeight >= h ? h : viewHeight);
        // These limits form a box centred in the frame: 1/5 margin top and bottom, 1/8 margin left
        // and right. For a 1280 by 720 frame they are top 144, left 160, bottom 576 and right
        // 1120. The box matches the 3/4 by 3/5 showcase region sized in setUpViewsAndGuide.
        int topLimit = h / 5;
        int leftLimit = w / 8;
        int bottomLimit = topLimit + h * 3 / 5;
        int rightLimit = leftLimit + w * 3 / 4;
        mat.width();
        int height = mat.height();
        // startLimit shifts leftLimit by the frame height minus w1; with a 1280 by 720 frame and
        // w1 of 1280 it is 160 + 720 − 1280 = −400.
        int startLimit = leftLimit + (height - w1);
        float baseline = 1280F;
        // Sizes scale with frame height over 1280: a 720-row frame gives ratio 0.5625, a dot
        // radius of 2 and a step of 67 contour points.
        float ratio = h / baseline;
        int rad = (int) (5F * ratio);// radius of the drawn point
        int sgin = (int) (120.0f * ratio);// interval for skipping contour points
        Mat mHsv = inputFrame.gray();
        Mat mGray = mat.clone();
        // This writes the grayscale into the frame's own gray matrix, replacing what
        // inputFrame.gray() returned.
        Imgproc.cvtColor(mat, mHsv, Imgproc.COLOR_BGR2GRAY);
        // For a 720-row frame the accepted contour area runs from 843 to 140625 pixels.
        int highArea = (int) (250000F * ratio);
        int lowArea = (int) (1500F * ratio);
        // crop and process the region of interest
        cropAndProcess(w1, h1, topLimit, leftLimit, mHsv, mGray);
        // Blurring, thresholding and the gradient run after the crop because they overwrite mHsv
        // in place, and sendFrameForRecognition has already cloned the plain grayscale it
        // compares.
        Imgproc.GaussianBlur(mHsv, mHsv, new Size(7.0F, 7.0F), 0);
        double threshold = 140;
        // With THRESH_OTSU OpenCV picks the threshold from the image histogram, so the 140 passed
        // here is ignored; pixels above the chosen level become 255, the rest 0.
        Imgproc.threshold(mHsv, mHsv, threshold, 255.0D, Imgproc.THRESH_OTSU);
        Mat kernel = Imgproc.getStructuringElement(Imgproc.MORPH_ELLIPSE, new Size(3, 3));
        // The gradient (dilation minus erosion) leaves only thin outlines of the binary regions
        // for findContours.
        Imgproc.morphologyEx(mHsv, mHsv, Imgproc.MORPH_GRADIENT, kernel);
        List<MatOfPoint> contours = new ArrayList<>();
        Mat contoursResult = new Mat();
        // RETR_EXTERNAL keeps outer contours only and CHAIN_APPROX_NONE keeps every boundary
        // pixel, which is why the loop below steps through points by sgin.
        Imgproc.findContours(mHsv, contours, contoursResult, Imgproc.RETR_EXTERNAL, Imgproc.CHAIN_APPROX_NONE);

        for (int j = 0; j < contours.size(); j++) {
            MatOfPoint contour = contours.get(j);
            double area = Imgproc.contourArea(contour);//get contour area
            // Contours outside the scaled area range, such as specks or regions filling most of
            // the frame, draw nothing.
            if (area < lowArea || area > highArea) {
                continue;
            }
            List<Point> points1 = contour.toList();
            // Drawing every sgin-th point spaces the dots: with a step of 67, a 670-point contour
            // gets dots at indices 0, 67 and so on up to 603.
            for (int i = 0; i < points1.size(); i += sgin) {
                Point point = points1.get(i);
                // With the 1280 by 720 numbers, a point is drawn when its y lies between −400 and
                // 1120 and its x between 144 and 576.
                if (point.y > startLimit && point.y < rightLimit) {
                    if (point.x > topLimit && point.x < bottomLimit) {
                        Imgproc.circle(mat, point, rad, new Scalar(255, 255, 255), -1);
                    }
                }
            }
        }

        // Each Mat holds native memory, so every temporary and contour is released here each frame
        // rather than left to garbage collection; mat itself is returned for display.
        mHsv.release();
        mGray.release();
        kernel.release();
        contoursResult.release();
        for (MatOfPoint contour : contours) {
            contour.release();
        }

        return mat;
    }

    @Override
    public void onCameraViewStopped() {
        // Pairs with onCameraViewStarted, which recreates both matrices for the next camera
        // session.
        previewMat.release();
        previousFrame.release();
    }

    @Override
    public void onCameraViewStarted(int width, int height) {
        previewMat = new Mat();

        previousFrame = new Mat();
        // Type 5 is CV_32F, the element type compareHist works on; the matrix is still empty at
        // this point.
        previousFrame.convertTo(previousFrame, 5);
    }

    /**
     * Shrinks the image at outPath with Luban (size limit 500, at most 800 wide and 1280 high) and
     * always ends in displayPicture: with the compressed file on success, or with the original
     * path if compression yields no file or fails.
     */
    public final void compressPicture(String outPath) {
        Luban compressor = Luban.compress(this, new File(outPath));
        compressor.setMaxSize(500);
        compressor.setMaxHeight(1280);
        compressor.setMaxWidth(800);
        compressor.putGear(3);
        compressor.launch(new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File compressFile) {
                if (compressFile == null) {
                    displayPicture(outPath);
                    return;
                }
                String comPath = compressFile.getPath();
                if (!TextUtils.isEmpty(comPath)) {
                    LogUtils.logInfo("jdoe_  new Pic path : " + compressFile.getPath());
                    ImageUtils.getFileSize(new File(comPath));
                    String targetPath = SAVE_PIC_DIR + "/333.jpg";
                    ImageUtils.copyFile(comPath, targetPath);
                    displayPicture(comPath);
                } else {
                    displayPicture(outPath);
                }
            }

            @Override
            public void onError(Throwable e) {
                displayPicture(outPath);
            }
        });
    }

    /**
     * Loads the picture with rotation applied, shows it as the still image and passes an RGBA
     * matrix of it to startRecognition; an empty path or a null bitmap leaves the screen
     * unchanged.
     */
    public final void displayPicture(String picPath) {
        if (!TextUtils.isEmpty(picPath)) {
            Bitmap bitmap = ImageUtils.loadRotatedBitmap(picPath);
            if (bitmap != null) {
                Mat mat = new Mat();
                Utils.bitmapToMat(bitmap, mat);
                lastImageView.setImageBitmap(bitmap);
                startRecognition(mat);
            }
        }
    }

    /**
     * Crops one frame for recognition, only while scanReady is set and no recognition is running.
     * Arguments bind by position, so processCameraFrame's grayscale arrives here as mGray and its
     * colour clone as mHsv. Transposing and then flipping around the vertical axis turns the
     * colour copy 90 degrees clockwise, and the resize to its own size leaves it unchanged. The
     * submat bounds must lie inside the rotated matrix, whose rows are the frame's columns.
     */
    public final void cropAndProcess(int w, int h, int m, int n, Mat mGray, Mat mHsv) {
        if (scanReady && !isRecognizing) {
            Core.transpose(mHsv, mHsv);
            Imgproc.resize(mHsv, mHsv, mHsv.size(), 0, 0, 0);
            Core.flip(mHsv, mHsv, 1);
            sendFrameForRecognition(mGray, mHsv.submat(m, h - m, n, w - n));
        }
    }

    /**
     * Resumes the controller and holds off scanning for 3.5 seconds, so frames in that window are
     * never captured; it also swaps the still image back out for the live view.
     */
    public final void startCamera() {
        if (cameraController != null) {
            cameraController.resume();
            scanReady = false;
            resultHandler.postDelayed(enableScanRunnable, 3500);
            lastImageView.setVisibility(View.GONE);
            cameraView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The reason extra of this broadcast is what HomeWatcherReceiver inspects to decide whether
     * the camera must be rebuilt.
     */
    public final void registerHomeReceiver() {
        homeWatcher = new HomeWatcherReceiver();
        IntentFilter homeFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(homeWatcher, homeFilter);
    }

    /**
     * Unregisters only when a receiver was created; onPause calls it once for each registration
     * made in onResume.
     */
    public final void unregisterHomeReceiver() {
        if (homeWatcher != null) {
            unregisterReceiver(homeWatcher);
        }
    }

    public final void hideActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
    }

    // Compares frames at most once per second and passes the frame on when the score exceeds 0.7.
    public final void sendFrameForRecognition(Mat gray, Mat mat) {
        long currentTime = System.currentTimeMillis();
        // lastProcessTime limits sampling to one comparison per second; at 30 frames per second
        // about 29 of every 30 frames skip this block.
        if (currentTime - lastProcessTime > 1000) {
            Mat currentFrame = gray.clone();
            lastProcessTime = System.currentTimeMillis();
            currentFrame.convertTo(currentFrame, 5);
            try {
                // Compare the current frame with the previous one.
                double similarity = Imgproc.compareHist(currentFrame, previousFrame, 0);
                // Send a message to the handler to start image recognition.
                if (similarity > 0.7) {
                    // compareHist method 0 is correlation with the two grayscale frames treated as
                    // histograms, so a score above 0.7 means the scene changed little since the
                    // last sample. Message 1 carries the cropped colour matrix, not the grayscale.
                    Message msg = resultHandler.obtainMessage();
                    msg.what = 1;
                    msg.obj = mat;
                    resultHandler.sendMessage(msg);
                }
                previousFrame.release();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Keep the current frame as the previous frame for the next comparison.
                previousFrame.release();
                // The finally block replaces previousFrame whether or not the comparison threw, so
                // the next second always has a reference frame.
                previousFrame = gray.clone();
                previousFrame.convertTo(previousFrame, 5);
            }
            // Release matrix resources.
            currentFrame.release();
        }
    }

    /**
     * ImagePicker is a process-wide singleton, so these settings apply to every later picker
     * screen: one image, camera tile shown, no cropping.
     */
    public final void configureImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(false);
        imagePicker.setSaveRectangle(true);
        imagePicker.setSelectLimit(1);
        imagePicker.setFocusWidth(800);
        imagePicker.setFocusHeight(800);
        imagePicker.setOutPutX(1000);
        imagePicker.setOutPutY(1000);
        imagePicker.setMultiMode(true);
    }

    /**
     * Sizes the showcase region to 3/4 of screen width and 3/5 of screen height. The overlay
     * cannot be closed by touch and is hidden in startRecognition, while its custom layout
     * supplies the back, album and torch buttons.
     */
    public final void setUpViewsAndGuide() {
        configureImagePicker();
        cameraView = findViewById(R.id.tutorial1_activity_java_surface_view);
        lastImageView = findViewById(R.id.iv_LastImage);

        View showcaseRegion = findViewById(R.id.view);
        cameraView.setCvCameraViewListener(this);

        int screenWidth = ActivityNavigator.getScreenWidth(this);
        int screenHeight = ActivityNavigator.getScreenHeight(this);

        int width = screenWidth * 3 / 4;
        int height = screenHeight * 3 / 5;

        ViewGroup.LayoutParams layoutParams = showcaseRegion.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        showcaseRegion.setLayoutParams(layoutParams);

        FancyShowCaseView.Builder builder = new FancyShowCaseView.Builder(this);
        builder.dismissListener(new DismissListener() {
            @Override
            public void onDismiss(String showcaseId) {

            }

            @Override
            public void onSkipped(String showcaseId) {

            }
        });
        builder.focusOn(showcaseRegion);
        builder.closeOnTouch(false);
        builder.focusShape(FocusShape.ROUNDED_RECTANGLE);
        builder.focusBorderSize(10);
        builder.customView(R.layout.ai_scan_mongolia, view -> {
            initGuideButtons(view);
        });

        showcaseView = builder.build();
        showcaseView.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 2 returns from AiProcessActivity started with sourceCode 2; code 3 returns from the
        // album picker opened in initGuideButtons.
        switch (requestCode) {
            case 2:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        // The result list is forwarded under the same key to this activity's own
                        // caller, and the scan screen closes.
                        ArrayList<String> resultList = data.getStringArrayListExtra("KEY_STRING_CODE_FROM_AI_SCAN");
                        Intent intent = new Intent();
                        intent.putStringArrayListExtra("KEY_STRING_CODE_FROM_AI_SCAN", resultList);
                        setResult(RESULT_OK, intent);
                        finish();
                        return;
                    }
                }
                break;
            case 3:
                switch (resultCode) {
                    case ImagePicker.RESULT_CODE_ITEMS://select photos
                        if (data != null) {
                            ArrayList<ImageItem> resultList = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                            // An empty selection returns without any further action.
                            if (resultList.isEmpty())
                                return;
                            ImageItem imgPath = resultList.get(0);
                            String Path = imgPath.path;
                            compressPicture(Path);
                        }
                        break;
                    default:
                        // Any other result, such as backing out of the album, rebuilds the camera
                        // that was released before the picker opened and restores the hidden bars.
                        requestCameraPermission();
                        hideActionBar();
                        uiHandler.postDelayed(hideUiRunnable, 300);
                        break;
                }
                break;
            default:
                break;
        }
    }

    public final void initGuideButtons(View rootView) {
        View btnBack = rootView.findViewById(R.id.iv_back);
        View btnOpenAlbunm = rootView.findViewById(R.id.iv_openAlbum);
        View btnOpenLight = rootView.findViewById(R.id.iv_openLights);
        btnBack.setOnClickListener(v -> finish());
        btnOpenAlbunm.setOnClickListener(v -> {
            PermissionRequester requester = new PermissionRequester(this);
            // Both storage permissions are required before the album opens; the camera is released
            // first, and request code 3 in onActivityResult brings it back.
            requester.permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .onResult(granted -> {
                        if (granted) {
                            cameraController.release();
                            Intent intent = new Intent(AiScanActivity.this, ImageGridActivity.class);
                            intent.putExtra("TAKE", false);
                            startActivityForResult(intent, 3);
                        } else {
                            showCommonDialog(getString(R.string.turnOnWritelimit), getString(R.string.openWriteSDcardPermmission),
                                    getString(R.string.setting),
                                    new SettingsDialogListener(AiScanActivity.this));
                        }
                    });
        });

        btnOpenLight.setOnClickListener(v -> {
            if (cameraView != null) {
                // A null flash mode counts as off, so the first tap turns the torch on.
                String flashMode = cameraView.getCameraFlashMode();
                if (flashMode != null && flashMode.equals(Camera.Parameters.FLASH_MODE_TORCH)) {
                    cameraView.turnTorchOff();
                } else {
                    cameraView.turnTorchOn();
                }
            }
        });
    }

    /**
     * Runs on the main thread; only the finish event string closes the screen, and other strings
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String msg) {
        switch (msg) {
            case "EVENT_STRING_OF_FINISH_AISCAN_ACTIVITY":
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Undoes the EventBus registration from initViews and releases the controller before the
        // base class tears down.
        EventBus.getDefault().unregister(this);
        if (cameraController != null) {
            cameraController.release();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // onResume registers the receiver again and decides whether the camera must be rebuilt.
        unregisterHomeReceiver();
        super.onPause();
        if (cameraController != null) {
            cameraController.pause();
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Hides the action bar now and applies hideUiRunnable's fullscreen flags 300 ms later.
        hideActionBar();
        uiHandler.postDelayed(hideUiRunnable, 300);

    }

    @Override
    public void onResume() {
        super.onResume();
        registerHomeReceiver();
        // A return from settings is handled first and returns early, leaving needsRestart set for
        // a later resume; either path requests camera permission, whose grant rebuilds the
        // controller in initCameraView.
        if (returningFromSettings) {
            returningFromSettings = false;
            requestCameraPermission();
            return;
        }
        if (needsRestart) {
            needsRestart = false;
            requestCameraPermission();
        }
    }

    /**
     * Any existing controller is released before a new one is created, so a repeated permission
     * grant does not leave two controllers on cameraView. The new controller gets resultHandler;
     * its event 0 enables cameraView, which starts frame callbacks, and other events go to
     * CameraStateListener's default handling.
     */
    public final void initCameraView() {
        if (cameraController != null) {
            cameraController.release();
        }
        cameraController = CameraController.create(this);
        cameraController.setCameraView(cameraView);
        cameraController.setHandler(resultHandler);
        cameraController.setStateListener(new CameraStateListener(this) {
            @Override
            public void onCameraEvent(int event) {
                switch (event) {
                    case 0:
                        cameraView.enableView();
                        break;

                    default:
                        super.onCameraEvent(event);
                }
            }
        });
        cameraController.start();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public final void openResultPage(Bitmap bitmap) {
        try {
            isRecognizing = false;
            if (bitmap != null) {
                lastImageView.setImageBitmap(bitmap);

                ImageUtils.setCachedBitmap(bitmap);
                Intent intent = new Intent(AiScanActivity.this, AiProcessActivity.class);
                intent.putExtra("KEY_STRING_CODE_FROM_AI_SCAN_HOME", sourceCode);
                if (sourceCode == 1) {
                    startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(this,
                            Pair.create(lastImageView, "share")).toBundle()
                    );
                } else if (sourceCode == 2) {
                    // Request code 2 routes the result list back through onActivityResult.
                    startActivityForResult(intent, 2, ActivityOptions.makeSceneTransitionAnimation(this,
                            Pair.create(lastImageView, "share")).toBundle()
                    );
                }

            } else {
                if (cameraController != null) {
                    cameraController.resume();
                    lastImageView.setVisibility(View.GONE);
                    cameraView.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Swaps the still image in for the live view and hides the showcase overlay on the calling
     * thread, then runs CameraController.recognize on a new thread so the UI thread does not wait
     * for it.
     */
    public final void startRecognition(final Mat mat) {
        showcaseView.hide();
        lastImageView.setVisibility(View.VISIBLE);
        cameraView.setVisibility(View.GONE);
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (this) {
                    cameraController.recognize(mat);
                }
            }
        }).start();
    }

    /**
     * As an inner class it writes the activity's needsRestart directly; the reasons home key,
     * recent apps, lock and assist all set it, and other reasons or actions leave it unchanged.
     */
    public class HomeWatcherReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            String msg = "onReceive: action: " + action;

            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra("reason");
                msg = "reason: " + reason;
                if ("homekey".equals(reason)) {
                    needsRestart = true;
                } else if ("recentapps".equals(reason)) {
                    needsRestart = true;
                } else if ("lock".equals(reason)) {
                    needsRestart = true;
                } else if ("assist".equals(reason)) {
                    needsRestart = true;
                }
            }
        }
    }
}
