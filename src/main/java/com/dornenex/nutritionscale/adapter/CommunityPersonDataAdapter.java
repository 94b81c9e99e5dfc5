/*
 * A plain RecyclerView adapter for a user's clock-in cards. Each row inflates
 * activity_rc_person_item, and ButterKnife binds its views. It shows the hit-card day count in
 * enlarged HTML text and a thumbnail. Tapping the thumbnail opens
 * CommunityUserCommentsListActivity with that card's details. The results list is kept as the same
 * object that was passed in, so edits to it appear only after a notify call.
 */
package com.dornenex.nutritionscale.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.load.DecodeFormat;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.business.community.CommunityUserCommentsListActivity;
import com.dornenex.nutritionscale.entity.CommunityPersonalDataCardList;

import java.util.List;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import unnamed.UserPrefs;

public class CommunityPersonDataAdapter extends RecyclerView.Adapter<CommunityPersonDataAdapter.ViewHolder> {

    /**
     * May be null, in which case getItemCount reports 0 rows.
     */
    public List<CommunityPersonalDataCardList.ObjBean.ResultsBean> results;
    public Context context;
    /**
     * Supplies the phone number put into the click intent.
     */
    public UserPrefs requestManager;
    public RequestOptions requestOptions;

    public CommunityPersonDataAdapter(List<CommunityPersonalDataCardList.ObjBean.ResultsBean> results, Context context) {
        this.results = results;
        this.context = context;
        this.requestManager = UserPrefs.getInstance(context);


        // centerCrop fills the thumbnail bounds, combined with low-memory RGB_565 decoding and
        // automatic disk caching.
        requestOptions = new RequestOptions()
                .format(DecodeFormat.PREFER_RGB_565)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .centerCrop();

    }


    /**
     * 加载 布局文件
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(
                LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.activity_rc_person_item, viewGroup, false)
        );
    }

    /**
     * 加载数据
     */
    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {

        CommunityPersonalDataCardList.ObjBean.ResultsBean resultsBean = results.get(position);
        // Html.fromHtml turns the two nested big tags into stacked size spans, so the day count
        // appears larger than the fixed text on either side of it.
        viewHolder.tvTime.setText(Html.fromHtml(
                "\u7b2c<big><big>" + String.valueOf(resultsBean.getHitCardDays()) +
                        "</big></big>\u5929\u6253\u5361"));


        Glide.with(context)
                .load(resultsBean.getSort() == 0
                        ? resultsBean.getHitCardImageUrl()
                        : resultsBean.getVideoImageUrl())
                .apply(requestOptions)
                .into(
                        viewHolder.ivNotice
                );


        // Each bind sets a new listener that replaces the old one, so a tap uses the position
        // captured by the latest bind.
        viewHolder.ivNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is checked again at tap time, since it may have been emptied or nulled
                // after binding.
                if (results != null && !results.isEmpty()) {
                    Intent intent = new Intent(context, CommunityUserCommentsListActivity.class);
                    intent.putExtra("phone", requestManager.getPhoneNumber());
                    // Each value except tag is sent as a String built with + "", so a type of 2
                    // arrives as "2". praiseUser and praiseUserId both carry the account.
                    intent.putExtra("type", results.get(position).getType() + "");
                    intent.putExtra("praiseUser", results.get(position).getAccount() + "");
                    intent.putExtra("praiseUserId", results.get(position).getAccount() + "");
                    intent.putExtra("uid", results.get(position).getHitCardId() + "");
                    // tag is the only int extra, so the receiver must read it as an int.
                    intent.putExtra("tag", 1);
                    context.startActivity(intent);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return results == null ? 0 : results.size();
    }


    /**
     * An inner class, so each holder keeps a reference to its adapter. The constructor's
     * ButterKnife.bind call fills ivNotice and tvTime before onBindViewHolder uses them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_notice)
        public ImageView ivNotice;
        @Bind(R.id.tvTime)
        public TextView tvTime;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
