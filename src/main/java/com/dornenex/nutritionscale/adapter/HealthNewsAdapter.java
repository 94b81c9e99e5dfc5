/*
 * Binds knowledge articles, read only through the IKnowledge interface, into rows with a rounded
 * picture, title, prompt text and read count. Tapping a row opens the article detail screen. The
 * constructor builds one set of Glide options that every bind applies, and the tap passes the
 * article's fields and the row position as extras.
 */
package com.dornenex.nutritionscale.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.business.community.CommunityLoseWeightBasisKnowledgeDetailActivity;

import java.util.List;

import com.dornenex.nutritionscale.inteface.IKnowledge;
import unnamed.AutoViewHolder;
import unnamed.RoundCornerTransform;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;

public class HealthNewsAdapter extends AutoRVAdapter {

    public RequestOptions requestOptions;
    public Context context;

    public HealthNewsAdapter(Context context, List<IKnowledge> list) {
        super(context, list);
        this.context = context;
        // Images are center-cropped and then passed through RoundCornerTransform with the argument
        // 5. Decoding prefers RGB_565, and the disk cache is skipped.
        requestOptions = new RequestOptions()
                .format(DecodeFormat.PREFER_RGB_565)
                .placeholder(R.mipmap.img_zwt)
                .error(R.mipmap.img_zwt)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .centerCrop()
                .transform(new MultiTransformation<Bitmap>(new CenterCrop(), new RoundCornerTransform(context, 5)));
    }

    @Override
    public void onBindItem(AutoViewHolder holder, int position) {
        IKnowledge news = (IKnowledge) dataList.get(position);
        if (news == null) {
            return;
        }

        ImageView view = (ImageView) holder.getView(R.id.ivNewsPic);
        String url = news.getKnowledgeImageUrl();
        // The image loads only when a URL is present. With no URL, any pending load is cleared and
        // the placeholder is shown.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(context)
                    .load(url)
                    .apply(requestOptions)
                    .into(view);
        } else {
            Glide.with(context).clear(view);
            view.setImageResource(R.mipmap.img_zwt);
        }
        holder.getTextView(R.id.tvNewsName).setText(news.getKnowledgeTitle());
        holder.getTextView(R.id.tvNewsType).setText(news.getPrompt());
        // If the count is an int, setText would read it as a string resource id; String.valueOf
        // turns it into text instead.
        holder.getTextView(R.id.tvNewsCount).setText(String.valueOf(news.getReadingQuantity()));

        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CommunityLoseWeightBasisKnowledgeDetailActivity.class);
                intent.putExtra("account", news.getUserAccount());
                // Id, type, title and prompt are appended to an empty string, so they travel as
                // strings and a null title becomes the text "null". Account and uid go exactly as
                // the getters return them.
                intent.putExtra("kid", news.getKnowledgeId()+"");
                intent.putExtra("type", news.getType()+"");
                intent.putExtra("title", news.getKnowledgeTitle()+"");
                intent.putExtra("content", news.getPrompt()+"");
                intent.putExtra("uid", news.getUserId());
                intent.putExtra("position", position);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_health_news_layout;
    }

}
