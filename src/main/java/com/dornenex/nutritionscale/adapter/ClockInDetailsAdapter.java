/*
 * Shows CommunityComment entries as detail rows. Each row has an avatar loaded through Glide with
 * avatar options from UserPrefs, the user name, a formatted time, the content, and click
 * forwarding for the row area and the avatar. The mode field sets the reported item count.
 */
package com.dornenex.nutritionscale.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.entity.CommunityComment;

import unnamed.DateUtils;
import unnamed.ImageOptions;
import com.bumptech.glide.Glide;
import unnamed.UserPrefs;

public class ClockInDetailsAdapter extends BaseQuickAdapter<CommunityComment, BaseViewHolder> {

    /**
     * The field is public and read on every getItemCount call, so changing it alters the count at
     * the next layout pass.
     */
    public int mode;
    public Context context;

    public final UserPrefs userPrefs;

    public ClockInDetailsAdapter(int mode, Context context) {
        super(R.layout.details_item);
        this.mode = mode;
        this.context = context;
        userPrefs = UserPrefs.getInstance(context);
    }

    /**
     * 评论条数；mode 不为 0 时额外多出两项
     */
    @Override
    public int getItemCount() {

        // For example, five comments report 5 items with mode 0 and 7 items with mode 1 or any
        // other non-zero value.
        return mode == 0 ? getData().size() : getData().size() + 2;
    }


    /**
     * 绑定评论数据
     */
    @Override
    public void convert(BaseViewHolder helper, CommunityComment item) {


        Glide.with(context)
                .load(item.getImageUrl())
                .apply(ImageOptions.avatarOptions(userPrefs))
                .into(
                        (ImageView) helper.getView(R.id.iv_DetailsAvatar)
                );

        helper.setText(R.id.tvName, item.getUserName());
        helper.setText(R.id.tvTime, DateUtils.formatCommentTime(item.getCreateTime()));
        helper.setText(R.id.tvCommentsContext, item.getContent());
        // These two calls route taps on the row area and the avatar to the adapter's item-child
        // click listener, which tells them apart by view id.
        helper.addOnClickListener(R.id.ll_clickEvent);
        helper.addOnClickListener(R.id.iv_DetailsAvatar);

    }
}
