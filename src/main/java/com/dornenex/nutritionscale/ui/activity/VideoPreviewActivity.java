/*
 * Plays the video whose path arrives in the KEY_VIDEO_PATH_NAME extra and loops it once prepared.
 * The title bar's left image closes the screen.
 */
package com.dornenex.nutritionscale.ui.activity;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.view.CustomVideoView;

public class VideoPreviewActivity extends AppCompatActivity {
    /**
     * Callers put the video file path under this key, and onCreate reads it back.
     */
    public static final String KEY_VIDEO_PATH_NAME = "KEY_VIDEO_PATH_NAME";
    private CustomVideoView customVideoView;
    private String videoPathName;
    private Context context;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This has to come before setContentView, since Android rejects window features requested
        // after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_video_preview);

        context = getBaseContext();

        // 设置标题栏
        ImageView leftImageView = (ImageView) findViewById(R.id.title_left_imageview);
        leftImageView.setVisibility(View.VISIBLE);
        leftImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 关闭自己
                finish();
            }
        });
        TextView middleTextView = (TextView) findViewById(R.id.title_middle_textview);
        middleTextView.setText(R.string.video_preview_title);
        middleTextView.setVisibility(View.VISIBLE);

        customVideoView = (CustomVideoView) findViewById(R.id.customVideoView);

        // Register before setting the source, so a fast preparation still starts playback
        customVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // Looping is switched on right after start, so the clip repeats until the screen
                // closes; focus then moves to the video view.
                mediaPlayer.start();
                mediaPlayer.setLooping(true);
                customVideoView.requestFocus();
            }
        });

        videoPathName = getIntent().getStringExtra(KEY_VIDEO_PATH_NAME);
        // A null or empty path skips setVideoPath, so the view gets no source and nothing plays.
        if (null != videoPathName && videoPathName.length() > 0) {
            //设置播放加载路径
            customVideoView.setVideoPath(videoPathName);
        }
    }

    @Override
    protected void onDestroy() {
        // Only delegates to the superclass; playback is not stopped explicitly here.
        super.onDestroy();
    }
}
