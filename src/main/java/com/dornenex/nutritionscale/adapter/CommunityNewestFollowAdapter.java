/*
 * Shows new-fan notifications in the message-list layout used by the comment and praise lists.
 * Each row shows the fan's name and avatar, the message time and the fixed become_your_fan text.
 * The thumbnail view is hidden on every bind, and taps on ll_item go to the item-child click
 * listener.
 */
package com.dornenex.nutritionscale.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.entity.MessageCenterFansResponseSuccess;

import java.util.List;

import unnamed.DateUtils;
import unnamed.ImageOptions;
import com.bumptech.glide.Glide;
import unnamed.UserPrefs;

public class CommunityNewestFollowAdapter extends BaseQuickAdapter<MessageCenterFansResponseSuccess.ObjBean.ListBean, BaseViewHolder> {

    /**
     * A field initializer, so mContext is read once, right after the super constructor returns.
     */
    public final UserPrefs userPrefs = UserPrefs.getInstance(mContext);

    public CommunityNewestFollowAdapter(@Nullable List<MessageCenterFansResponseSuccess.ObjBean.ListBean> dataList) {
        super(R.layout.comments_list_rc_item, dataList);

    }

    @Override
    public void convert(BaseViewHolder helper, MessageCenterFansResponseSuccess.ObjBean.ListBean item) {

        helper.setText(R.id.tvMsgName, item.getUserName());
        Glide.with(mContext)
                .load(item.getUserImageUrl())
                .apply(ImageOptions.avatarOptions(userPrefs))
                .into(
                        (ImageView) helper.getView(R.id.ivIcon)
                );


        helper.setText(R.id.tvMsgTime, DateUtils.formatMessageTime(item.getCreateTime()));
        helper.setText(R.id.tvMsgContext, mContext.getResources().getString(R.string.become_your_fan));
        // The shared layout includes ivMsgClockInImage, so it is set to GONE each time to keep any
        // thumbnail from showing in these rows.
        helper.getView(R.id.ivMsgClockInImage).setVisibility(View.GONE);

        helper.addOnClickListener(R.id.ll_item);

    }
}
