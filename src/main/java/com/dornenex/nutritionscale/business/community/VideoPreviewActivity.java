/*
 * Plays one video, named by the KEY_VIDEO_PATH_NAME extra, in a looping CustomVideoView under a
 * simple title bar whose back image closes the screen.
 */
package com.dornenex.nutritionscale.business.community;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.view.CustomVideoView;

public class VideoPreviewActivity extends AppCompatActivity {
    public CustomVideoView videoView;
    public String videoPath;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window features requested after
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_video_preview);
        getBaseContext();

        ImageView leftImageView = (ImageView) findViewById(R.id.title_left_imageview);
        leftImageView.setVisibility(View.VISIBLE);
        leftImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView middleTextView = (TextView) findViewById(R.id.title_middle_textview);
        middleTextView.setText(R.string.video_preview_title);
        middleTextView.setVisibility(View.VISIBLE);

        videoView = (CustomVideoView) findViewById(R.id.customVideoView);
        // Registered before the source is set, so a fast preparation still starts playback.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                // Setting looping after start still applies to the current playback, so the video
                // restarts when it reaches the end.
                mp.setLooping(true);
                videoView.requestFocus();
            }
        });

        Intent intent = getIntent();
        videoPath = intent.getStringExtra("KEY_VIDEO_PATH_NAME");

        // A null or empty extra leaves the view without a source, so the prepared listener never
        // fires and nothing plays.
        if (videoPath != null && videoPath.length() > 0) {
            videoView.setVideoPath(videoPath);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
