/*
 * Hosts a single community fragment under a title and a back button, opens a picture preview for
 * images clicked inside that fragment, and reports the preview's return over EventBus. initData
 * creates the fragment if needed and shows it through switchFragment. When the launching intent's
 * TAG extra is 1, it also posts a switch-to-knowledge event 50 ms later. switchFragment first
 * hides communityFragment if the manager holds it. It then shows the target if it is already
 * there, reuses an instance found under the tag, or else adds the target to fragment_container
 * under that tag.
 */
package com.dornenex.nutritionscale.business.community;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.Bind;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.business.community.communityfragment.base.CommunityBaseActivity;
import com.dornenex.nutritionscale.business.community.communityfragment.CommunityCommunityFragment;
import com.dornenex.nutritionscale.business.community.communityfragment.base.BasePostListFragment;
import com.dornenex.nutritionscale.constants.Constant;

import java.util.List;

import unnamed.ActivityNavigator;
import org.greenrobot.eventbus.EventBus;

public class CommunityCommunityActivity extends CommunityBaseActivity implements BasePostListFragment.OnImgClickedCallback{


    @Bind(R.id.tv_title)
    public TextView tv_title;
    @Bind(R.id.layout_back)
    public LinearLayout layout_back;


    public FragmentManager fragmentManager;
    public CommunityCommunityFragment communityFragment;

    @Override
    public void initView() {

        tv_title.setText(R.string.tab_play);

        layout_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void initData() {
        // Must be set before switchFragment runs, since that method uses this manager.
        fragmentManager = getSupportFragmentManager();
        //初始化fragment
        if(communityFragment ==null){
            communityFragment = new CommunityCommunityFragment();
        }
        switchFragment(communityFragment, "communityFragment");
        Bundle bundle=getIntent().getExtras();
        if (bundle!=null){
            if ( (Integer) bundle.get("TAG") == 1) {
                //延时发送切换到知识页的事件
                Handler handler = new Handler();
                // The event is posted 50 ms later on this thread's looper, not during initData
                // itself.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post("EVENT_STRING_OF_CHANGE_TO_KNOWLEDGE");
                    }
                }, 50);
            }
        }
    }

    @Override
    public void initListener() {

    }

    public final void switchFragment(Fragment fragment, String tag) {

        // Only communityFragment is hidden. Any other fragment in the manager stays as it is.
        List<Fragment> fragmentList = fragmentManager.getFragments();
        for (Fragment f : fragmentList) {
            if (f == communityFragment) {
                fragmentManager.beginTransaction().hide(f).commitAllowingStateLoss();
            }
        }

        // An instance the manager already holds is shown only if it is still added.
        if (fragmentList.contains(fragment)) {
            if (fragment.isAdded()) {
                fragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss();
            }
        } else {
            // A fragment found under the tag is shown in place of the new one. If it is a
            // CommunityCommunityFragment, the field is switched to it, so later calls act on the
            // live instance.
            Fragment found = fragmentManager.findFragmentByTag(tag);
            if (found != null) {
                fragmentManager.beginTransaction().show(found).commitAllowingStateLoss();
                if (fragment == communityFragment && found instanceof CommunityCommunityFragment) {
                    communityFragment = (CommunityCommunityFragment) found;
                }
            } else {
                // commitNow removes the fragment at once, so isAdded already reflects the removal
                // before the add below runs under the tag.
                fragmentManager.beginTransaction().remove(fragment).commitNowAllowingStateLoss();
                if (!fragment.isAdded()) {
                    fragmentManager.beginTransaction().add(R.id.fragment_container, fragment, tag).commitAllowingStateLoss();
                }
            }
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_community;
    }

    @Override
    public void onImgClicked(View v, Bundle bundle) {
        String loadUrl1 = bundle.getString("imgUrl");
        Intent intent = new Intent(CommunityCommunityActivity.this,PicturePreviewActivity.class);
        intent.putExtra("KEY_PICTURE_PATH_NAME" ,loadUrl1 );
        ActivityNavigator.startActivityForResultWithIntent(CommunityCommunityActivity.this, PicturePreviewActivity.class,intent,Constant.RET_CODE_OF_PICTURE_PREVIEW_ACTIVITY);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code matches the one onImgClicked uses, and the event is posted whatever
        // resultCode is.
        if (requestCode == Constant.RET_CODE_OF_PICTURE_PREVIEW_ACTIVITY){
            EventBus.getDefault().post("EVENT_STRING_ACTIVITY_OPENED");
        }
    }
}
