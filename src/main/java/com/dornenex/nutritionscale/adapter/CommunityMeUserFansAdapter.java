/*
 * Lists the current user's fans in the same row layout the follow list uses. Each row has an
 * avatar loaded with ImageOptions.avatarOptions built from the UserPrefs passed in, the user name,
 * and click forwarding for the follow button and the avatar.
 */
package com.dornenex.nutritionscale.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.entity.GetUserFansResponseSuccess;

import unnamed.ImageOptions;
import com.bumptech.glide.Glide;
import unnamed.LogUtils;
import unnamed.UserPrefs;

public class CommunityMeUserFansAdapter extends BaseQuickAdapter<GetUserFansResponseSuccess.ObjBean.ListBean, BaseViewHolder> {

    public UserPrefs requestManager;

    public CommunityMeUserFansAdapter(UserPrefs requestManager) {
        super(R.layout.community_me_followee_rc_item);
        this.requestManager = requestManager;
    }

    @Override
    public void convert(BaseViewHolder helper, GetUserFansResponseSuccess.ObjBean.ListBean item) {
        // A null item leaves the row's earlier content in place. Otherwise the item is logged
        // through its toString.
        if (item == null) {
            return;
        }
        LogUtils.log("*****CommunityMeUserFans.ObjBean->" + item);

        Glide.with(mContext)
                .load(item.getUserHeadImage())
                .apply(ImageOptions.avatarOptions(requestManager))
                .into(
                        (ImageView) helper.getView(R.id.cv_userIcon)
                );


        helper.setText(R.id.tv_UserNmae, item.getUserName());

        helper.addOnClickListener(R.id.tv_BeFocus);

        helper.addOnClickListener(R.id.cv_userIcon);


    }
}
