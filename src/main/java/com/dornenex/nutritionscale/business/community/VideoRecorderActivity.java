/*
 * A capture screen built on a JCameraView. initView configures the camera: the video folder, tip
 * text, features, quality, a result listener and a left-button listener. initData shows a loading
 * indicator, and onResume hides it after a 500 ms delay, at the same moment it resumes the camera.
 * onPause pauses the camera right away. A photo is first written to a JPEG in the app's files
 * directory by saveBitmapToFile, and only then is its path handed on.
 */
package com.dornenex.nutritionscale.business.community;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;

import butterknife.Bind;

import com.cjt2325.cameralibrary.JCameraView;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.business.community.communityfragment.base.CommunityBaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import com.cjt2325.cameralibrary.listener.ClickListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;
import unnamed.LogUtils;

/**
 * 拍摄界面
 */
public class VideoRecorderActivity extends CommunityBaseActivity {


    /**
     * Filled in by the view binder during binding and set to null again by its unbind.
     */
    @Bind(R.id.jcameraview)
    public JCameraView jcameraview;
    

    @Override
    public void initData() {
        initPage();
    }

    @Override
    public void initView() {
        setupCameraView();
    }

    @Override
    public void initListener() {
    }

    private void initPage() {
          // The indicator stays up until the delayed task posted in onResume calls hideLoading.
          showLoading(null);
    }
    
    public final void setupCameraView() {
        // Videos go to a "JCamera" folder under the external storage root, while photos go to
        // internal app storage.
        jcameraview.setSaveVideoPath(Environment.getExternalStorageDirectory().getPath() + File.separator + "JCamera");
        jcameraview.setTip("点击可拍照");
        jcameraview.setFeatures(259);
        jcameraview.setMediaQuality(1600000);
        // Both callbacks open CommunityCircleOfFriendsActivity and then finish this screen. A
        // photo is passed as a one-element list under "photos", and a video as a path under
        // "videoPath". A photo that could not be written opens nothing.
        jcameraview.setJCameraLisenter(new JCameraListener() {
            @Override
            public void captureSuccess(Bitmap bitmap) {
                String picturePath = saveBitmapToFile(bitmap);
                if (picturePath == null) {
                    return;
                }
                ArrayList<String> photos = new ArrayList<>();
                photos.add(picturePath);
                Intent intent = new Intent(getApplication(), CommunityCircleOfFriendsActivity.class);
                intent.putExtra("photos", photos);
                startActivity(intent);
                finish();
            }

            @Override
            public void recordSuccess(String urlStr, Bitmap bitmap) {
                Intent intent = new Intent(getApplication(), CommunityCircleOfFriendsActivity.class);
                intent.putExtra("videoPath", urlStr);
                startActivity(intent);
                finish();
            }
        });

        // The left button closes the screen and hands nothing on.
        jcameraview.setLeftClickListener(new ClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });

    }
    
    public final String saveBitmapToFile(Bitmap bm) {
        // The file name is fixed, so every photo overwrites the one before it. Deleting any
        // existing file first keeps old bytes from surviving.
        String filePath = getApplicationContext().getFilesDir().getAbsolutePath() + "/tkpic" + ".jpg";

        File file = new File(filePath);

        if (file.exists()) {
            file.delete();
        }

        // On an IOException the stack trace is printed and null is returned, so no missing or
        // partial file is passed on.
        try {
            FileOutputStream out = new FileOutputStream(filePath);
            try {
                // JPEG at quality 100. The stream is flushed only when compress reports success.
                if (bm.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                    out.flush();
                }
            } finally {
                // Closing in finally releases the stream even when compress throws.
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file.getPath();
    }
    

    @Override
    public void onPause() {
        super.onPause();
        // The camera is paused after the activity's own onPause has run.
        jcameraview.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The Handler is created in onResume, so the task runs on the main thread half a second
        // later. The field is checked for null there because unbind can clear it before the task
        // runs.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                LogUtils.debug("###onResume()");
                if (jcameraview != null)
                    jcameraview.onResume();
                
                hideLoading();
            }
        }, 500);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video;
    }
}
