/*
 * Fills body-measurement rows from BodyItem entries, handing the context and list straight to the
 * AutoRVAdapter base. Each row shows an icon resource, a name, a value and an optional index
 * badge. The badge's visibility and background both depend on the item.
 */
package com.dornenex.nutritionscale.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.entity.BodyItem;

import java.util.List;

import unnamed.AutoViewHolder;
import unnamed.LogUtils;

public class BodyAdapter extends AutoRVAdapter {

    public BodyAdapter(Context context, List<BodyItem> list) {
        super(context, list);
    }


    @Override
    public void onBindItem(AutoViewHolder holder, int position) {
        BodyItem bodyItem = (BodyItem) dataList.get(position);
        // Logs every item's toString on each bind, including rebinds caused by scrolling.
        LogUtils.log("***item***" + bodyItem.toString());

        ImageView imageView = holder.getImageView(R.id.ivFat);
        imageView.setImageResource(bodyItem.getImgId());

        holder.getTextView(R.id.tvFatName).setText(bodyItem.getName());
        holder.getTextView(R.id.tvFatNum).setText(bodyItem.getValue());
        // An empty index hides the badge; a non-empty index shows it again.
        if (!TextUtils.isEmpty(bodyItem.getBodyIndex())) {
            holder.getTextView(R.id.TvFatSum).setVisibility(View.VISIBLE);
            holder.getTextView(R.id.TvFatSum).setText(bodyItem.getBodyIndex());
        } else {
            holder.getTextView(R.id.TvFatSum).setVisibility(View.GONE);
        }
        // A bodyId of 0 skips the call, so the badge keeps the background this recycled view
        // already had.
        if (bodyItem.getBodyId() != 0) {
            holder.getTextView(R.id.TvFatSum).setBackgroundResource(bodyItem.getBodyId());
        }

    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_fatdata_detail_layout;
    }

}
