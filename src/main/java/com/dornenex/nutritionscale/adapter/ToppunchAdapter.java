/*
 * Shows a list of check-in posts in a RecyclerView, with one row per ResultsBean in punches. The
 * constructor stores the list and context and prepares a shared UserPrefs handle and image
 * options. onCreateViewHolder inflates a row and lets ButterKnife bind its views, and
 * onBindViewHolder fills them from the entry at that position. Tapping the post image opens
 * CommunityUserCommentsListActivity with the post's id, author account, type and the current
 * user's phone. The list is used as given, so the caller must notify the adapter after changing
 * it.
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
import com.dornenex.nutritionscale.entity.TheLatestPunch;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import unnamed.TimeUtils;
import unnamed.UserPrefs;

/**
 * 发现模块最新打卡
 */
public class ToppunchAdapter extends RecyclerView.Adapter<ToppunchAdapter.ViewHolder> {
    public Context context;

    /**
     * Entries are shown in list order. The list may be null, in which case getItemCount reports no
     * rows.
     */
    public List<TheLatestPunch.ContentBean.ResultsBean> punches;
    /**
     * Shared UserPrefs instance, read only when a row is tapped to get the current user's phone
     * number.
     */
    public UserPrefs requestManager;
    public RequestOptions requestOptions;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_zuixindaka)
        public ImageView ivZuixindaka;
        @Bind(R.id.tv_dakatianshu)
        public TextView tvDakatianshu;
        @Bind(R.id.tvName)
        public TextView tvName;
        @Bind(R.id.tvJust)
        public TextView tvJust;
        @Bind(R.id.tv_dianzan)
        public TextView tvDianzan;
        @Bind(R.id.tvMsg)
        public TextView tvMsg;
        @Bind(R.id.ivtoxiang)
        public CircleImageView ivtoxiang;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public ToppunchAdapter(List<TheLatestPunch.ContentBean.ResultsBean> punches, Context context) {
        this.punches = punches;
        this.context = context;
        requestManager = UserPrefs.getInstance(context);
        // These options apply to the post image only. RGB_565 decoding uses two bytes per pixel
        // instead of four, the same drawable shows while loading and on failure, and only the
        // final resource is cached on disk.
        requestOptions = new RequestOptions()
                .format(DecodeFormat.PREFER_RGB_565)
                .placeholder(R.mipmap.img_zwt)
                .error(R.mipmap.img_zwt)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.findnewrecycler_punch_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The holder may be a recycled row, so every view is set here, overwriting the values of
        // the previous entry.
        final TheLatestPunch.ContentBean.ResultsBean punch = punches.get(position);
        Glide.with(context).load(punch.getUserImageUrl()).into(holder.ivtoxiang);
        // For a day count of 5 this renders 第5天打卡, with the number enlarged by the two nested big
        // tags.
        holder.tvDakatianshu.setText(Html.fromHtml("第<big><big>" + punch.getHitCardDays() + "</big></big>天打卡"));
        holder.tvName.setText(punch.getUserName());
        holder.tvJust.setText(TimeUtils.formatTime(punch.getCreateTime()));
        holder.tvDianzan.setText("" + punch.getPraiseCount());
        holder.tvMsg.setText("" + punch.getCommentCount());
        String uri = "";
        // Sort 0 selects the check-in photo, and any other value selects the video's cover image.
        if (punch.getSort() == 0) {
            uri = punch.getHitcardImageUrl();
        } else {
            uri = punch.getVideoImageUrl();
        }
        // The avatar above loads with Glide defaults. Only this image gets the placeholder, error
        // image and disk cache settings.
        Glide.with(context).load(uri).apply(requestOptions).into(holder.ivZuixindaka);
        // Each bind sets a new listener, which replaces the one left from the row's previous entry
        // and captures this punch.
        holder.ivZuixindaka.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (punch != null) {
                    Intent intent = new Intent(context, CommunityUserCommentsListActivity.class);
                    // The numeric id and type are passed as strings by appending an empty string.
                    intent.putExtra("id", punch.getHid() + "");
                    intent.putExtra("createAccount", punch.getCreateAccount());
                    intent.putExtra("type", punch.getType() + "");
                    intent.putExtra("phone", requestManager.getPhoneNumber());//自己的phone
                    // The context may not be an Activity, and starting an activity from such a
                    // context requires a new task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        return punches == null ? 0 : punches.size();
    }
}
