// Stand-in for VideoInputDialog (com.sh.shvideolibrary), which the registry does not serve: records a short
// video with the device's camera app at the chosen quality, copies it to the app's cache and hands the file
// path to the VideoCall (nothing is handed over when the recording is cancelled).
package com.sh.shvideolibrary;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.CamcorderProfile;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class VideoInputDialog extends DialogFragment {

    public static final int Q480 = CamcorderProfile.QUALITY_480P;
    public static final int Q720 = CamcorderProfile.QUALITY_720P;
    public static final int Q1080 = CamcorderProfile.QUALITY_1080P;
    public static final int Q21600 = CamcorderProfile.QUALITY_2160P;

    private static final int REQUEST_VIDEO = 0x5D01;
    private static final String TAG = "VideoInputDialog";

    public interface VideoCall {
        void videoPathCall(String path);
    }

    private VideoCall mVideoCall;
    private int mQuality = Q480;
    private boolean mStarted;

    public static VideoInputDialog newInstance(VideoCall videoCall, int quality, Context context) {
        VideoInputDialog dialog = new VideoInputDialog();
        dialog.mVideoCall = videoCall;
        dialog.mQuality = quality;
        return dialog;
    }

    public static void show(FragmentManager fragmentManager, VideoCall videoCall, int quality, Context context) {
        VideoInputDialog dialog = newInstance(videoCall, quality, context);
        fragmentManager.beginTransaction().add(dialog, TAG).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setShowsDialog(false);
        if (savedInstanceState != null) {
            mStarted = savedInstanceState.getBoolean("started");
        }
        if (!mStarted) {
            mStarted = true;
            Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, mQuality >= Q720 ? 1 : 0);
            try {
                startActivityForResult(intent, REQUEST_VIDEO);
            } catch (ActivityNotFoundException e) {
                dismissAllowingStateLoss();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("started", mStarted);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_VIDEO) {
            return;
        }
        String path = null;
        if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null && getContext() != null) {
            path = copy(getContext(), data.getData());
        }
        dismissAllowingStateLoss();
        if (path != null && mVideoCall != null) {
            mVideoCall.videoPathCall(path);
        }
    }

    private static String copy(Context context, Uri uri) {
        File dir = new File(context.getCacheDir(), "video");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File target = new File(dir, "VID_" + System.currentTimeMillis() + ".mp4");
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(target)) {
            if (in == null) return null;
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            return null;
        }
        return target.getAbsolutePath();
    }
}
