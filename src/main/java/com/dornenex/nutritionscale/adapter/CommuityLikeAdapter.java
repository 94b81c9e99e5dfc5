/*
 * Fills each praise-notification row with the praiser's name and avatar, the message text and the
 * related check-in image, which Glide center-crops and caches on disk with DiskCacheStrategy.ALL.
 */
package com.dornenex.nutritionscale.adapter;

import androidx.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.entity.CommunitynewestPraise;

import java.util.List;

public class CommuityLikeAdapter extends BaseQuickAdapter<CommunitynewestPraise.ContentBean.ResultsBean, BaseViewHolder> {


    /**
     * The data list may be null, in which case the base adapter starts with an empty list.
     */
    public CommuityLikeAdapter(int layoutResId, @Nullable List<CommunitynewestPraise.ContentBean.ResultsBean> data) {

        super(layoutResId, data);

    }


    @Override
    protected void convert(BaseViewHolder helper, CommunitynewestPraise.ContentBean.ResultsBean item) {


        helper.setText(R.id.tvMsgName, item.getUserName());
        // The avatar loads with Glide's default caching and no crop, unlike the check-in image
        // below.
        Glide.with(mContext).load(item.getUserImageUrl()).into((ImageView) helper.getView(R.id.ivIcon));
        helper.setText(R.id.tvMsgTime, item.getMessage());
        Glide.with(mContext).load(item.getHitCardImageUrl())
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL).into((ImageView) helper.getView(R.id.ivMsgClockInImage));


    }
}
