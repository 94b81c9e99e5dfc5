/*
 * Lists praise notifications. Each row shows the liker's name and avatar, the message time, the
 * fixed praise_for_you text and a post thumbnail. The thumbnail prefers the video image URL and
 * falls back to the hit-card URL when the video one is empty. Both sets of request options are
 * built once in the constructor. The avatar placeholders come from the sex stored in UserPrefs at
 * that moment, so a later change to it does not reach an existing adapter. Taps on ll_item go to
 * the item-child click listener.
 */
package com.dornenex.nutritionscale.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DecodeFormat;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.entity.MessageCenterPraiseResponseSuccess;

import java.util.List;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import unnamed.DateUtils;
import com.bumptech.glide.Glide;
import unnamed.UserPrefs;

public class CommunityLikeAdapter extends BaseQuickAdapter<MessageCenterPraiseResponseSuccess.ObjBean.ListBean, BaseViewHolder> {


    public RequestOptions requestOptions;

    public RequestOptions genderAvatarOptions;


    public CommunityLikeAdapter(@Nullable List<MessageCenterPraiseResponseSuccess.ObjBean.ListBean> dataList) {
        super(R.layout.comments_list_rc_item, dataList);
        final UserPrefs userPrefs = UserPrefs.getInstance(mContext);

        // The two ternaries are written in opposite order but agree. A sex value of 1 gives
        // nan_select as both placeholder and error image, and any other value, such as 2, gives
        // nu_select for both.
        genderAvatarOptions = (RequestOptions) new RequestOptions()
                .format(DecodeFormat.PREFER_RGB_565)
                .placeholder(userPrefs.getSex() == 1
                        ? R.mipmap.nan_select : R.mipmap.nu_select)
                .error(userPrefs.getSex() != 1
                        ? R.mipmap.nu_select : R.mipmap.nan_select)
                .centerCrop()
                .circleCrop();


        // Thumbnail options use low-memory RGB_565 decoding and automatic disk caching, with no
        // placeholder or cropping.
        requestOptions = new RequestOptions()
                .format(DecodeFormat.PREFER_RGB_565)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

    }

    @Override
    public void convert(BaseViewHolder helper, MessageCenterPraiseResponseSuccess.ObjBean.ListBean item) {

        helper.setText(R.id.tvMsgName, item.getUserName());

        Glide.with(mContext)
                .load(item.getUserImageUrl())
                .apply(genderAvatarOptions)
                .into(
                        (ImageView) helper.getView(R.id.ivIcon)
                );


        helper.setText(R.id.tvMsgTime, DateUtils.formatMessageTime(item.getCreateTime()));
        TextView tvContent = helper.getView(R.id.tvMsgContext);
        // The string is read through the text view's own context rather than mContext.
        tvContent.setText(tvContent.getContext().getResources().getString(R.string.praise_for_you));

        Glide.with(mContext)
                .load(TextUtils.isEmpty(item.getVideoImageUrl()) ? item.getHitCardImageUrl() : item.getVideoImageUrl())
                .apply(requestOptions)
                .into(
                        (ImageView) helper.getView(R.id.ivMsgClockInImage)
                );

        helper.addOnClickListener(R.id.ll_item);
    }
}
