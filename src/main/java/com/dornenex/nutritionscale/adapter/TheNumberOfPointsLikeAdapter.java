/*
 * Shows each user's avatar in a like list by loading its image URL into ivIcon, and registers
 * ivIcon as a child click target for the adapter's listener.
 */
package com.dornenex.nutritionscale.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.entity.CommunityClockInDetailsLikeUserIcon;

import com.bumptech.glide.Glide;

import java.util.List;

public class TheNumberOfPointsLikeAdapter extends BaseQuickAdapter<CommunityClockInDetailsLikeUserIcon.ObjBean.ResultsBean, BaseViewHolder> {


    protected TheNumberOfPointsLikeAdapter() {
        super(0);
    }

    /**
     * The caller supplies the row layout, and convert expects it to contain an ivIcon view.
     */
    public TheNumberOfPointsLikeAdapter(int layoutResId, List<CommunityClockInDetailsLikeUserIcon.ObjBean.ResultsBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CommunityClockInDetailsLikeUserIcon.ObjBean.ResultsBean item) {

        Glide.with(mContext)
                .load(item.getUserImageUrl())
                .into((ImageView) helper.getView(R.id.ivIcon));

        helper.addOnClickListener(R.id.ivIcon);
    }
}
