/*
 * Binds an IKnowledge item to a know_select_item row: its image, title and prompt, plus its
 * reading, praise and comment counts as text. Taps on ll_item are registered as child clicks for
 * the adapter's listener.
 */
package com.dornenex.nutritionscale.adapter;

import android.widget.ImageView;

import com.bumptech.glide.load.DecodeFormat;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dornenex.nutritionscale.R;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.dornenex.nutritionscale.inteface.IKnowledge;

public class SelectAdapter extends BaseQuickAdapter<IKnowledge, BaseViewHolder> {


    public SelectAdapter() {
        super(R.layout.know_select_item);
        
    }


    /**
     * Shared by all rows: RGB_565 decoding, no fade-in animation, the transformed resource cached
     * on disk, and img_zwt for both loading and error.
     */
    public RequestOptions requestOptions = (RequestOptions) new RequestOptions().format(DecodeFormat.PREFER_RGB_565).dontAnimate()
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .placeholder(R.mipmap.img_zwt)
            .error(R.mipmap.img_zwt);

    @Override
    public void convert(BaseViewHolder helper, IKnowledge item) {
        if (item == null) return;
        Glide.with(mContext).load(item.getKnowledgeImageUrl()).apply(requestOptions).into((ImageView) helper.getView(R.id.iv_knowImg));
        helper.setText(R.id.tv_knowContent, item.getKnowledgeTitle());
        helper.setText(R.id.tv_KnowType, item.getPrompt());
        // Each count is prefixed with "" so setText receives text; BaseViewHolder's setText
        // overload that takes an int reads it as a string resource id.
        helper.setText(R.id.tv_knowCheck, "" + item.getReadingQuantity());
        helper.setText(R.id.tv_knowLike, "" + item.getPraiseCount());
        helper.setText(R.id.tv_knowComment, "" + item.getCommentCount());
        helper.addOnClickListener(R.id.ll_item);
    }
}
