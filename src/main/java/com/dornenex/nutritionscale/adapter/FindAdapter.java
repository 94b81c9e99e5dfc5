/*
 * Shows hot check-in entries in a RecyclerView. Each row shows a day count built from HTML, with
 * the number enlarged, and a picture chosen by the entry's sort value. Tapping the picture opens
 * CommunityUserCommentsListActivity with that entry's uid, account and type, plus the phone number
 * read from UserPrefs. The ViewHolder's fields are filled by ButterKnife when it is created.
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
import com.dornenex.nutritionscale.entity.CommunityHotClochIn;

import java.util.List;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import unnamed.LogUtils;
import unnamed.UserPrefs;

/**
 * The constructor sets the list and context; the image options and the user's settings are taken
 * from the context.
 */
public class FindAdapter extends RecyclerView.Adapter<FindAdapter.ViewHolder>{
    /**
     * Held by reference, so changes the caller makes to this list show up once the adapter is
     * notified.
     */
    public List<CommunityHotClochIn.ContentBean.ResultsBean> items;
    public Context context;
    public UserPrefs imageContext;
    //请求图片选项配置
    public RequestOptions requestOptions;

    public FindAdapter(List<CommunityHotClochIn.ContentBean.ResultsBean> items, Context context) {
        this.items = items;
        this.context = context;
        this.imageContext = UserPrefs.getInstance(context);
        // Plain options, with no placeholder, error image or caching rules of their own.
        this.requestOptions = new RequestOptions();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_recyclerview_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        CommunityHotClochIn.ContentBean.ResultsBean data = items.get(position);
        LogUtils.e("onBindViewHolder"+data);
        // For 7 days, the markup 第<big><big>7</big></big>天打卡 renders the 7 two steps larger than
        // the text around it.
        holder.tvTime.setText(Html.fromHtml("第<big><big>"+String.valueOf(data.getHitCardDays())+"</big></big>天打卡"));
        // Sort 0 loads getImageUrl, and any other value loads getVideoImageUrl.
        Glide.with(context).load(data.getSort() == 0?data.getImageUrl():data.getVideoImageUrl()).apply(requestOptions).into(holder.ivNotice);
        // A new listener is set on each bind and keeps the position it was bound with. It reads
        // items again at tap time.
        holder.ivNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ( items != null){
                    if (!items.isEmpty()) {
                        Intent intent = new Intent(context, CommunityUserCommentsListActivity.class);
                        // uid and type are turned into strings with + "", so the activity receives
                        // all four extras as strings.
                        intent.putExtra("uid", items.get(position).getUid() + "");
                        intent.putExtra("createAccount", items.get(position).getCreateAccount());
                        intent.putExtra("phone", imageContext.getPhoneNumber());
                        intent.putExtra("type", items.get(position).getType() + "");
                        context.startActivity(intent);
                    }
                }


            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null? 0 :items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_notice)
        public ImageView ivNotice;
        @Bind(R.id.tvTime)
        public TextView tvTime;
        public ViewHolder(View view) {
            super(view);
            // Binding here fills ivNotice and tvTime through FindAdapter$ViewHolder$$ViewBinder,
            // so both are set before onBindViewHolder uses them.
            ButterKnife.bind(this, view);
        }
    }
}
