/*
 * Lists the motions of a video. Each row shows the motion's name, a line combining getIssupport
 * with either a duration in seconds or a repeat count, and a sketch image. The branch depends on
 * whether measurebynext is the string "0".
 */
package com.dornenex.nutritionscale.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DecodeFormat;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.entity.CommunityVideoDetail;

import java.util.List;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;

public class CommunityVideoStartMotionAdapter extends BaseQuickAdapter<CommunityVideoDetail.ObjBean.VideoItemsBean.ItemsBean,BaseViewHolder> {

    //请求图片选项配置
    public RequestOptions requestOptions
            = new RequestOptions()
            .format(DecodeFormat.PREFER_RGB_565)
            .placeholder(R.mipmap.img_zwt).error(R.mipmap.img_zwt)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .centerCrop();
    public CommunityVideoStartMotionAdapter( @Nullable List<CommunityVideoDetail.ObjBean.VideoItemsBean.ItemsBean> data) {
        super(R.layout.community_video_start_motion_rc_item, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CommunityVideoDetail.ObjBean.VideoItemsBean.ItemsBean item) {
        // The duration branch is taken only when the text equals "0" exactly, so a value like "00"
        // is treated as a count.
        helper.setText(R.id.tvVideoAction1,item.getActionname());
        //measurebynext是0，是时间，否则是次数
        if (item.getMeasurebynext().equals("0")){
            //是时间
            //因为单位是毫秒（x1000）,所以要转秒
            int time = Integer.parseInt(item.getMeasurebysecond())/1000;
            // Integer division truncates. "30000" gives 30 and shows issupport + "X30秒", while
            // "1500" gives 1. A non-numeric value makes parseInt throw.
            helper.setText(R.id.tvVideoActionAndTime,item.getIssupport()+"X"+time+"秒");
        }else{
            //是次数
            int time = Integer.parseInt(item.getMeasurebynext());
            // The count is measurebynext itself, so "12" shows as issupport + "X12次".
            helper.setText(R.id.tvVideoActionAndTime,item.getIssupport()+"X"+time+"次");
        }
        // While loading or on failure, the img_zwt placeholder is shown.
        Glide.with(mContext)
                .load(item.getRepeatvideopic())
                .apply(requestOptions)
                .into((ImageView) helper.getView(R.id.ivVideoSketch));
    }
}
