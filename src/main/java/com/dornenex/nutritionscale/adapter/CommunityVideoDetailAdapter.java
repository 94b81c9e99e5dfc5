/*
 * Binds each video group to a row showing the group's name and a cover picture taken from the
 * first entry of its items list. Taps on iv_play go to the base adapter's child-click listener.
 * The items field is replaced on every bind, so it holds the list of the most recently bound
 * group.
 */
package com.dornenex.nutritionscale.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.entity.CommunityVideoDetail;

import java.util.ArrayList;

import com.bumptech.glide.Glide;

public class CommunityVideoDetailAdapter extends BaseQuickAdapter<CommunityVideoDetail.ObjBean.VideoItemsBean,BaseViewHolder> {
    public ArrayList<CommunityVideoDetail.ObjBean.VideoItemsBean.ItemsBean> items = new ArrayList<>();

    public CommunityVideoDetailAdapter() {
        super(R.layout.connunity_video_dateil_list);
    }

    @Override
    public void convert(BaseViewHolder helper, CommunityVideoDetail.ObjBean.VideoItemsBean item) {
        items = (ArrayList<CommunityVideoDetail.ObjBean.VideoItemsBean.ItemsBean>) item.getItems();
        for (int i = 0; i < items.size(); i++) {
            // Every pass loads index 0. A group with an empty items list skips the loop and leaves
            // whatever image the recycled view already held.
            Glide.with(mContext).load(items.get(0).getRepeatvideopic()).into((ImageView) helper.getView(R.id.ivALargerVersion));
        }
        helper.setText(R.id.tv_videoName,item.getName());
        helper.addOnClickListener(R.id.iv_play);
    }
}
