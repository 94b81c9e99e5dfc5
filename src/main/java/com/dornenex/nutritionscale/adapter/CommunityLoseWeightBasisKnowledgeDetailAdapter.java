/*
 * Binds knowledge-article comment rows with an avatar, a name, a time, the content and a floor
 * label. The floor counter counts down across binds. setFloor sets the starting value, and each
 * convert decrements it before writing the label, so the first row bound shows the starting value.
 */
package com.dornenex.nutritionscale.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.entity.CommunityHitCardCommentMessage;

import java.util.List;

import unnamed.DateUtils;
import com.bumptech.glide.Glide;

/**
 * 减肥基础知识评论列表
 */

public class CommunityLoseWeightBasisKnowledgeDetailAdapter extends BaseQuickAdapter<CommunityHitCardCommentMessage.ObjBean.ResultsBean, BaseViewHolder> {

    public int floor;

    public CommunityLoseWeightBasisKnowledgeDetailAdapter(@Nullable List<CommunityHitCardCommentMessage.ObjBean.ResultsBean> dataList) {
        super(R.layout.details_item, dataList);
    }


    @Override
    public void convert(BaseViewHolder helper, CommunityHitCardCommentMessage.ObjBean.ResultsBean item) {
        // For example, after setFloor(10), the first bind leaves floor at 9 and shows 10楼, and the
        // next shows 9楼. Labels therefore follow the order of convert calls, not item positions.
        floor--;

        // No request options are applied, so this avatar gets no placeholder, error image or crop.
        Glide.with(mContext)
                .load(item.getImageUrl())
                .into(
                        (ImageView) helper.getView(R.id.iv_DetailsAvatar)
                );

        helper.setText(R.id.tvName, item.getUserName());

        helper.setText(R.id.tvTime, DateUtils.formatCommentTime(item.getCreateTime()));

        helper.setText(R.id.tvCommentsContext, item.getContent());

        helper.setText(R.id.tvlouhao, (floor + 1) + "楼");

        helper.addOnClickListener(R.id.iv_DetailsAvatar);

    }

    /**
     * Resets the countdown. Whatever value is set here is the label the next bound row shows.
     */
    public void setFloor(int floor) {
        this.floor = floor;
    }
}
