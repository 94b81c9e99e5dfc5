/*
 * Binds goods rows in a shop list. The image is loaded through Glide with ImageOptions when a URL
 * exists, and is otherwise reset to the default goods picture. Price, name and sales text come
 * directly from the item. The layout and list go to BaseQuickAdapter, and the stored context is
 * used only for loading images.
 */
package com.dornenex.nutritionscale.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.entity.home.GoodsBean;

import java.util.List;

import com.bumptech.glide.Glide;
import unnamed.ImageOptions;

/**
 * Rows for shop goods showing an image, name, price and sales volume. The row listener and the
 * image listener both call setOnItemClick with the same position.
 */
public class ShopHomeAdapter extends BaseQuickAdapter<GoodsBean.ObjBean, BaseViewHolder> {

    public Context context;


    public ShopHomeAdapter(Context context, List<GoodsBean.ObjBean> datas) {
        super(R.layout.item_shop_home_fragment, datas);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, GoodsBean.ObjBean item) {
        if (item != null) {
            // Read once at bind time; both listeners below capture this value.
            final int position = helper.getAdapterPosition();
            ImageView ivGoodsImg = (ImageView) helper.getView(R.id.iv_goodsImg);
            TextView tvTitle = (TextView) helper.getView(R.id.tv_title);
            TextView tvPrice = (TextView) helper.getView(R.id.tv_price);
            TextView tvSalesVolume = (TextView) helper.getView(R.id.tv_salesVolume);
            // Setting the default first replaces the recycled image before any load starts, so a
            // failed or skipped load still shows the default.
            ivGoodsImg.setImageResource(R.mipmap.shop_home_ic_goods_default);
            if (!TextUtils.isEmpty(item.getImageUrl())) {
                if (context != null) {
                    try {
                        // The application context is passed to Glide instead of the stored
                        // context. Any exception from starting the load is printed, and the
                        // default image stays.
                        Glide.with(context.getApplicationContext())
                                .load(item.getImageUrl())
                                .apply(ImageOptions.create(context))
                                .into(ivGoodsImg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                if (context != null) {
                    // Clearing cancels a load still pending from the row's previous item, so it
                    // cannot overwrite the default set next.
                    Glide.with(context.getApplicationContext()).clear(ivGoodsImg);
                }
                ivGoodsImg.setImageResource(R.mipmap.shop_home_ic_goods_default);
            }

            tvPrice.setText(String.valueOf("￥" + item.getPrice()));
            // A null or empty name clears the title text.
            if (!TextUtils.isEmpty(item.getName())) {
                tvTitle.setText(item.getName());
            } else {
                tvTitle.setText("");
            }
            // The sales count follows the 总销量 label with no separator.
            tvSalesVolume.setText("总销量" + item.getSalesVolume());
            helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setOnItemClick(v, position);
                }
            });
            ivGoodsImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setOnItemClick(v, position);
                }
            });

        }
    }
}
