/*
 * Renders message-center comment notifications. Each row shows the commenter's name and avatar,
 * the comment text, the message time and a thumbnail in ivMsgClockInImage. The thumbnail prefers
 * the video image URL and falls back to the hit-card image URL when the video one is empty. Taps
 * on ll_item go to the item-child click listener.
 */
package com.dornenex.nutritionscale.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DecodeFormat;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.entity.MessageCenterCommetResponseSuccess;

import java.util.List;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import unnamed.DateUtils;
import unnamed.ImageOptions;
import com.bumptech.glide.Glide;
import unnamed.UserPrefs;

public class CommentsListAdapter extends BaseQuickAdapter<MessageCenterCommetResponseSuccess.ObjBean.ListBean, BaseViewHolder> {

    /**
     * A field initializer, so it runs once after the super constructor returns and then supplies
     * avatar options on every bind.
     */
    public final UserPrefs userPrefs = UserPrefs.getInstance(mContext);

    /**
     * RGB_565 decoding uses half the memory per pixel of ARGB_8888 and drops alpha. AUTOMATIC lets
     * Glide pick the disk caching from the image's source. These options carry no placeholder, so
     * the thumbnail shows nothing until loading finishes.
     */
    public RequestOptions requestOptions = new RequestOptions()
            .format(DecodeFormat.PREFER_RGB_565)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);


    public CommentsListAdapter(int layoutResId, @Nullable List<MessageCenterCommetResponseSuccess.ObjBean.ListBean> dataList) {
        super(layoutResId, dataList);
    }


    @Override
    public void convert(BaseViewHolder helper, MessageCenterCommetResponseSuccess.ObjBean.ListBean item) {

        helper.setText(R.id.tvMsgName, item.getUserName());
        Glide.with(mContext)
                .load(item.getUserImageUrl())
                .apply(ImageOptions.avatarOptions(userPrefs))
                .into(
                        (ImageView) helper.getView(R.id.ivIcon)
                );


        helper.setText(R.id.tvMsgContext, item.getCommentContent());
        helper.setText(R.id.tvMsgTime, DateUtils.formatMessageTime(item.getCreateTime()));

        helper.addOnClickListener(R.id.ll_item);

        // For example, an empty video URL with a hit-card URL loads the hit-card image, while a
        // non-empty video URL is used even when a hit-card URL exists too.
        Glide.with(mContext)
                .load(TextUtils.isEmpty(item.getVideoImageUrl()) ? item.getHitCardImageUrl() : item.getVideoImageUrl())
                .apply(requestOptions)
                .into(
                        (ImageView) helper.getView(R.id.ivMsgClockInImage)
                );
    }
}
