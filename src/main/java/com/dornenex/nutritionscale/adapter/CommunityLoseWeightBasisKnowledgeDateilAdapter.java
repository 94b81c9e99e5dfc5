/*
 * Binds comment rows with avatar, name, formatted creation time and content, and labels each row
 * with a floor number that counts down from a total set through count().
 */
package com.dornenex.nutritionscale.adapter;

import androidx.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.entity.CommunityHitCardCommentMessage;
import com.dornenex.nutritionscale.utils.DateUtil;

import java.util.List;

public class CommunityLoseWeightBasisKnowledgeDateilAdapter extends BaseQuickAdapter<CommunityHitCardCommentMessage.ObjBean.ResultsBean, BaseViewHolder> {

    /**
     * Counter lowered before each bind; its value plus one becomes the floor label, so it starts
     * from zero if count() is never called.
     */
    private int sun;

    public CommunityLoseWeightBasisKnowledgeDateilAdapter(int layoutResId, @Nullable List<CommunityHitCardCommentMessage.ObjBean.ResultsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommunityHitCardCommentMessage.ObjBean.ResultsBean item) {

        //头像
        sun--;
        Glide.with(mContext).load(item.getImageUrl()).into((ImageView) helper.getView(R.id.iv_DetailsAvatar));
        //姓名
        helper.setText(R.id.tvName, item.getUserName());
        //时间
        helper.setText(R.id.tvTime, DateUtil.formatDate(item.getCreateTime()));
        //评论
        helper.setText(R.id.tvCommentsContext, item.getContent());

        // With count(5), the first bind drops sun to 4 and shows "5楼", and the next shows "4楼";
        // labels follow the order of convert calls, not row positions.
        helper.setText(R.id.tvlouhao, sun + 1 + "楼");

        helper.addOnClickListener(R.id.iv_DetailsAvatar);
    }

    public void count(int sun) {
        this.sun = sun;
    }
}
