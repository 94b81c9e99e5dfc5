/*
 * Shows community check-in results as tiles with a day-count caption and a picture, and opens
 * CommunityUserCommentsListActivity when a picture is tapped. Every bind reads the list and
 * context. The tap builds its intent from the row's item plus the phone number kept in the user's
 * settings.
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

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.business.community.CommunityUserCommentsListActivity;
import com.dornenex.nutritionscale.entity.CommunityList;

import java.util.ArrayList;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import unnamed.UserPrefs;

/**
 * The constructor sets the list and context; the image options and the user's settings are taken
 * from the context. Only a null list is tolerated.
 */
public class FindTwoAdapter extends RecyclerView.Adapter<FindTwoAdapter.ViewHolder> {

    public Context context;
    public ArrayList<CommunityList.ContentBean.PageBeanBean.ResultsBean> list;
    public RequestOptions imageOptions;
    public UserPrefs userConfig;

    public FindTwoAdapter(ArrayList<CommunityList.ContentBean.PageBeanBean.ResultsBean> list, Context context) {
        this.list = list;
        this.context = context;
        // Plain options with no placeholder, error image or caching choice.
        this.imageOptions = new RequestOptions();
        this.userConfig = UserPrefs.getInstance(context);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final CommunityList.ContentBean.PageBeanBean.ResultsBean item = list.get(position);
        // Two nested big tags make the day count render larger than the text around it.
        holder.tvTime.setText(Html.fromHtml(("第") + "<big><big>" + String.valueOf(item.getHitCardDays()) + "</big></big>" + ("天打卡")));
        // Sort 0 loads the check-in image and every other sort loads the video thumbnail.
        Glide.with(context).load(item.getSort() == 0 ?item.getImageUrl() :item.getVideoImageUrl())
                .apply(imageOptions)
                .into(holder.ivNotice);
        holder.ivNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every extra is a String: uid and type become text by concatenation, and the
                // phone number is read from the settings at tap time rather than at bind time.
                Intent intent = new Intent(context, CommunityUserCommentsListActivity.class);
                intent.putExtra("uid",item.getUid()+"");
                intent.putExtra("createAccount", item.getCreateAccount());
                intent.putExtra("phone", userConfig.getPhoneNumber());
                intent.putExtra("type", item.getType()+"");
                context.startActivity(intent);
            }
        });

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_rcv_item_list, parent, false));
    }

    @Override
    public int getItemCount() {
        return null == list ? 0 : list.size();
    }


    /**
     * A non-static inner class, so each holder keeps a reference to the adapter that created it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tvTime)
        public TextView tvTime;
        @Bind(R.id.iv_notice)
        public ImageView ivNotice;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
