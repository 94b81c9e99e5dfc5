/*
 * Shows a numbered list of video stages, one row per entry. Each row gets a text of the form
 * 第<n>阶段, a line break, then the entry's name. Its banner is loaded through one shared set of
 * Glide options.
 */
package com.dornenex.nutritionscale.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DecodeFormat;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.entity.CommunityVideoList;

import java.util.List;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import unnamed.NumberUtils;

public class CommunityVideoListAdapter extends BaseQuickAdapter<CommunityVideoList.ObjBean,BaseViewHolder> {

    /**
     * Overwritten on every bind, so it holds the stage number of the last row bound, not of any
     * row in particular.
     */
    public int position;
    /**
     * Shared by all rows: RGB_565 decoding, centre crop, and disk caching of both the source data
     * and the transformed image.
     */
    public RequestOptions requestOptions
            = new RequestOptions()
            .format(DecodeFormat.PREFER_RGB_565)
            .centerCrop()
            .diskCacheStrategy(DiskCacheStrategy.ALL);

    public CommunityVideoListAdapter( @Nullable List<CommunityVideoList.ObjBean> data) {
        super(R.layout.community_video_list_rcv_item, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CommunityVideoList.ObjBean item) {
        // Layout positions start at zero, so the first row becomes stage 1. For example, position
        // 2 yields 3, which NumberUtils.format turns into the shown stage number.
        position = helper.getLayoutPosition() + 1;
        helper.setText(R.id.tvVideoContent,"第"+NumberUtils.format(position)+"阶段\n"+item.getName());
        // The URL comes from get_$750x400 of the item's pictures.
        Glide.with(mContext)
                .load(item.getPics().get_$750x400())
                .apply(requestOptions)
                .into((ImageView) helper.getView(R.id.ivVideoBanner));
    }
}
