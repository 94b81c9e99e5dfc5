/*
 * Binds each entry of a community praise list to one row. The avatar is loaded with Glide using
 * avatar options built from the UserPrefs object passed to the constructor. The user name is set
 * as text, and taps on tv_BeFocus are routed to the base adapter's item-child click listener
 * rather than handled here.
 */
package com.dornenex.nutritionscale.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.entity.GetCommunityClockInPraiseListResponseSuccess;

import com.bumptech.glide.Glide;
import unnamed.ImageOptions;
import unnamed.UserPrefs;

/**
 * 描述： 社区点赞列表adapter
 */
public class CommunityUserLikeListAdapter extends BaseQuickAdapter<GetCommunityClockInPraiseListResponseSuccess.ObjBean.ListBean, BaseViewHolder> {
    /**
     * Kept only so that every bound row can build its avatar image options.
     */
    public UserPrefs imageContext;

    public CommunityUserLikeListAdapter(int layoutId, UserPrefs imageContext) {
        super(layoutId);
        this.imageContext = imageContext;
    }

    @Override
    public void convert(BaseViewHolder helper, GetCommunityClockInPraiseListResponseSuccess.ObjBean.ListBean item) {

        Glide.with(mContext)
                .load(item.getUserHeadImage())
                .apply(ImageOptions.avatarOptions(imageContext))
                .into((ImageView) helper.getView(R.id.cv_userIcon));
        helper.setText(R.id.tv_UserNmae, item.getUserName());
        // This only registers the view for child clicks; what a tap does depends on the listener
        // the owner sets on this adapter.
        helper.addOnClickListener(R.id.tv_BeFocus);
    }
}
