/*
 * Hosts one CommunityCommunityFragment in R.id.fragment_container below a title and a back button.
 * It opens PicturePreviewActivity when the fragment reports an image tap. init adds or shows the
 * fragment through showFragment. When the launching extras carry TAG equal to 1, init also posts
 * "EVENT_STRING_OF_CHANGE_TO_KNOWLEDGE" on the EventBus 50 ms later. A return from the preview
 * with request code 3002 posts a second string on the bus.
 */
package com.dornenex.nutritionscale.ui.community;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.base.BaseActivity;
import com.dornenex.nutritionscale.ui.activity.PicturePreviewActivity;
import com.dornenex.nutritionscale.ui.community.communityfragment.CommunityCommunityFragment;
import com.dornenex.nutritionscale.ui.community.communityfragment.base.BasePostListFragment;
import unnamed.ActivityNavigator;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CommunityCommunityActivity extends BaseActivity implements BasePostListFragment.OnImgClickedCallback {
    /**
     * Key of an Integer extra read in init. A value of 1 triggers the delayed bus post.
     */
    public static final String TAG = "TAG";
    /**
     * Tag the fragment is added under. showFragment uses it to look for an existing instance.
     */
    public static final String COMMUNITY_FRAGMENT = "communityFragment";
    private FragmentManager fragmentManager;
    private CommunityCommunityFragment communityFragment;

    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.layout_back)
    LinearLayout layout_back;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_community;
    }

    @Override
    protected void findViews() {
        tv_title.setText(R.string.tab_play);
        layout_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void init() {
        fragmentManager = getSupportFragmentManager();
        if (communityFragment == null) {
            communityFragment = new CommunityCommunityFragment();
        }
        showFragment(communityFragment, COMMUNITY_FRAGMENT);

        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            // The cast and unboxing need TAG to be present as an Integer whenever the intent has
            // any extras.
            int flag = (Integer) extra.get(TAG);
            if (flag == 1) {
                // Posted through a new Handler 50 ms later rather than at once, so it runs after
                // init has returned.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post("EVENT_STRING_OF_CHANGE_TO_KNOWLEDGE");
                    }
                }, 50);
            }
        }
    }

    /**
     * First hides communityFragment if it is attached. Then it shows fragment if the manager
     * already lists it or finds something under tag; otherwise it adds fragment to
     * fragment_container under tag. Each step is a separate commitAllowingStateLoss, which does
     * not throw after state is saved, and the commits run in the order they are made.
     */
    private void showFragment(Fragment fragment, String tag) {
        List<Fragment> cfragmentList = fragmentManager.getFragments();
        for (Fragment f : cfragmentList) {
            if (f == communityFragment) {
                fragmentManager.beginTransaction()
                        .hide(f)
                        .commitAllowingStateLoss();
            }
        }

        if (cfragmentList.contains(fragment)) {
            if (fragment.isAdded()) {
                fragmentManager.beginTransaction()
                        .show(fragment)
                        .commitAllowingStateLoss();
            }
        } else {
            if (fragmentManager.findFragmentByTag(tag) != null) {
                fragmentManager.beginTransaction()
                        .show(fragment)
                        .commitAllowingStateLoss();
            } else {
                fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
                if (!fragment.isAdded()) {
                    fragmentManager.beginTransaction()
                            .add(R.id.fragment_container, fragment, tag)
                            .commitAllowingStateLoss();
                }
            }
        }
    }

    @Override
    protected void setListeners() {

    }

    @Override
    public void onImgClicked(View view, Bundle args) {//点击帖子图片
        String imgUrl = args.getString("imgUrl");
        Intent intent = new Intent(this, PicturePreviewActivity.class);
        intent.putExtra("KEY_PICTURE_PATH_NAME", imgUrl);
        ActivityNavigator.startActivityForResultWithIntent(this, PicturePreviewActivity.class, intent, 3002);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only requestCode is checked, so any result, including a cancel, triggers the post.
        if (requestCode == 3002) {
            EventBus.getDefault().post("EVENT_STRING_ACTIVITY_OPENED");
        }
    }

}
