package com.dornenex.nutritionscale.business.vedio;

import android.content.Intent;
import android.text.TextUtils;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.business.vedio.view.JzvdStdFucllScreenAction;
import com.dornenex.nutritionscale.mvp.base.BaseMvpActivity;

import unnamed.ActivityNavigator;
import unnamed.MvpPresenter;
import com.bumptech.glide.Glide;
import unnamed.LogUtils;
import cn.jzvd.JZDataSource;

/**
 * 全屏播放视频
 */
public class StartActionExplanationActivity extends BaseMvpActivity {

    public JzvdStdFucllScreenAction actionView;

    public String videoUrl;
    public String imageUrl;

    @Override
    public int getLayoutId2() {
        return R.layout.activity_start_action_explanation;
    }


    /**
     * This screen has no presenter, so null is returned.
     */
    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public void initViews() {
        actionView = findViewById(R.id.jzvdStdFucllScreenAction);
    }

    @Override
    public void initStatusBarStyle() {

    }

    @Override
    public void initData() {
        // Playback starts only when "videoUrl" is non-empty. Without a video, "plasState" has no
        // effect.
        videoUrl = getIntent().getStringExtra("videoUrl");
        imageUrl = getIntent().getStringExtra("imageUrl");
        boolean plasState = getIntent().getBooleanExtra("plasState", false);

        if (!TextUtils.isEmpty(videoUrl)) {
            actionView.playVideo(context, new JZDataSource(videoUrl, ""), 1);
            // startVideo() is called only after playVideo, and only when the caller passed plasState true.
            if (plasState) {
                actionView.startVideo();
            }
        }
        // The image load does not depend on the video, so thumbImageView gets the picture even when there is
        // no video URL.
        if (!TextUtils.isEmpty(imageUrl)) {

            Glide.with(context).load(imageUrl).into(actionView.thumbImageView);
        }

        // Called here rather than earlier because the listener is set on actionView, which
        // initViews must assign first.
        initEvents();
    }


    @Override
    public void initEvents() {
        actionView.setOnClickListener(new JzvdStdFucllScreenAction.OnActionClickListener() {
            @Override
            public void onBackClick() {

                Intent intent = new Intent();
                // The test state == 4 is sent back as "plasState" so the caller can carry the state
                // over. It is the same test onPause uses.
                intent.putExtra("plasState", actionView.state == 4 ? true : false);
                setResult(RESULT_OK, intent);
                ActivityNavigator.finishWithTransition(StartActionExplanationActivity.this);
            }

            @Override
            public void onPlayerStop() {
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onPause() {
        super.onPause();
        // 播放中则暂停
        if (actionView != null && actionView.state == 4) {
            LogUtils.debug("pauseVideo [" + this.hashCode() + "] ");
            actionView.startButton.performClick();
        }

    }

    @Override
    public void onResume() {
        super.onResume();

    }


}
