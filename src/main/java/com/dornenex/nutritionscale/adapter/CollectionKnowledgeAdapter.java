/*
 * Binds each collected-knowledge result to a list row: Glide loads the user avatar and the
 * collection image, and text views show the formatted collection time, the user name and the
 * article title. Taps on the row container and on the avatar are registered as child clicks, so
 * the hosting screen receives them through the base adapter's item-child click listener.
 */
package com.dornenex.nutritionscale.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.entity.CommunityCollectionOfKnowledge;
import com.dornenex.nutritionscale.utils.TimeDateUtil;

public class CollectionKnowledgeAdapter extends BaseQuickAdapter<CommunityCollectionOfKnowledge.ObjBean.ResultsBean, BaseViewHolder> {


    /**
     * Starts with no data; rows appear only once the caller hands results to the base adapter.
     */
    public CollectionKnowledgeAdapter(int layoutResId) {

        super(layoutResId);


    }


    /**
     * The collection image is center-cropped and disk-cached with DiskCacheStrategy.ALL, while the
     * avatar keeps Glide's default caching; the raw collection time goes through
     * TimeDateUtil.convertTimeToFormat before display.
     */
    @Override
    protected void convert(BaseViewHolder helper, CommunityCollectionOfKnowledge.ObjBean.ResultsBean item) {


        //用户头像
        Glide.with(mContext).load(item.getUserImageUrl()).into((ImageView) helper.getView(R.id.ivCollectionAvatar));

        //收藏图片
        Glide.with(mContext).load(item.getKnowledgeImageUrl()).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into((ImageView) helper.getView(R.id.ivCollectionContext));

        //收藏日期
        helper.setText(R.id.tvCollectionTime, TimeDateUtil.convertTimeToFormat(item.getCollectionTime()))

                //收藏人姓名
                .setText(R.id.tvCollectionName, item.getUserName())
                //文章名字
                .setText(R.id.tvCollectionContext, item.getKnowledgeTitle())
                .addOnClickListener(R.id.rl_Knowledge)
                .addOnClickListener(R.id.ivCollectionAvatar);
    }
}
