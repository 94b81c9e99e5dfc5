/*
 * Runs a camera view that takes a photo or records a video, hands the result to
 * CommunityCircleOfFriendsActivity, and then closes. A photo is saved as a JPEG in the app's files
 * directory and passed on as a one-item "photos" list. A video is passed on as "videoPath", using
 * the path the camera reports. The loading indicator shown at setup is dismissed half a second
 * after each resume, when the camera also resumes; pausing the activity pauses the camera.
 */
package com.dornenex.nutritionscale.ui.community;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;

import butterknife.Bind;

import com.cjt2325.cameralibrary.JCameraView;
import com.cjt2325.cameralibrary.listener.ClickListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.ui.community.communityfragment.base.CommunityBaseActivity;
import com.dornenex.nutritionscale.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 社区 拍照/录像
 */

public class VideoRecorderActivity extends CommunityBaseActivity {
    @Bind(R.id.jcameraview)
    JCameraView jcameraview;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video;
    }

    @Override
    protected void findViews() {
        initView();
    }

    private void initView() {
        // This indicator stays visible until the delayed task in onResume dismisses it.
        showLoading(null);
    }

    @Override
    protected void init() {
        initData();
    }

    @Override
    protected void setListeners() {

    }

    private void initData() {
        // Recorded videos go into a JCamera folder at the root of external storage, while
        // saveBitmap writes photos to internal storage.
        jcameraview.setSaveVideoPath(Environment.getExternalStorageDirectory().getPath()
                + File.separator + "JCamera");
        jcameraview.setTip("点击可拍照");
        jcameraview.setFeatures(259);
        jcameraview.setMediaQuality(1600000);
        jcameraview.setJCameraLisenter(new JCameraListener() {
            @Override
            public void captureSuccess(Bitmap bitmap) {
                //获取图片bitmap
                String path = saveBitmap(bitmap);
                // If the save fails, the callback ends without starting the next screen, so the
                // camera stays open.
                if (path == null) {
                    return;
                }
                ArrayList<String> list = new ArrayList<>();
                list.add(path);
                Intent intent = new Intent(getApplication(), CommunityCircleOfFriendsActivity.class);
                // An ArrayList of strings goes through the Serializable overload of putExtra.
                intent.putExtra("photos", list);
                startActivity(intent);
                // Finishing after startActivity takes the camera screen off the back stack.
                finish();
            }

            @Override
            public void recordSuccess(String url, Bitmap firstFrame) {
                //获取视频路径
                Intent intent = new Intent(getApplication(), CommunityCircleOfFriendsActivity.class);
                // url is the video path as reported by the camera view.
                intent.putExtra("videoPath", url);
                startActivity(intent);
                finish();
            }
        });
        jcameraview.setLeftClickListener(new ClickListener() {
            @Override
            public void onClick() {
                // The camera's left button closes the screen without passing anything on.
                finish();
            }
        });
    }

    /**
     * Always writes the same tkpic.jpg, deleting any earlier file first, so each capture replaces
     * the last. The path is returned even if compression reports failure; null is returned if
     * opening or writing the file fails.
     */
    private String saveBitmap(Bitmap bitmap) {
        // The photo goes to the app's internal files directory, which needs no storage permission.
        String path = getApplicationContext().getFilesDir().getAbsolutePath() + "/tkpic.jpg";
        File imgFile = new File(path);
        if (imgFile.exists()) {
            imgFile.delete();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(path);
            // The stream is flushed only when compress reports success; it is always closed.
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                fos.flush();
                fos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
        return imgFile.getPath();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The camera view is paused together with the activity.
        jcameraview.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera resumes 500 ms after the activity does. The null check skips that step if the
        // field has been cleared before the task runs.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                LogUtil.e("###onResume()");
                if (jcameraview != null) {
                    jcameraview.onResume();
                }
                // The loading shown in initView is dismissed on every resume, including each one
                // that follows a pause.
                dismissLoading();
            }
        }, 500L);

    }
}
