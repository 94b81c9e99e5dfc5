/*
 * Lists the users the current user follows. Each row has a circular avatar, the user name, and
 * click forwarding for the follow button and the avatar. The avatar's placeholder and error image
 * come from options built once in the constructor from the sex stored in UserPrefs.
 */
package com.dornenex.nutritionscale.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.DecodeFormat;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.entity.GetUserFollowResponseSuccess;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import unnamed.UserPrefs;

public class CommunityMeFollowAdapter extends BaseQuickAdapter<GetUserFollowResponseSuccess.ObjBean.ListBean, BaseViewHolder> {

    public RequestOptions avatarOptions;

    public CommunityMeFollowAdapter() {
        super(R.layout.community_me_followee_rc_item);
        final UserPrefs userPrefs = UserPrefs.getInstance(mContext);

        // A sex value of 1 selects nan_select for both placeholder and error, and any other value
        // selects nu_select for both. centerCrop and circleCrop shape the loaded image.
        avatarOptions = (RequestOptions) new RequestOptions()
                .format(DecodeFormat.PREFER_RGB_565)
                .placeholder(userPrefs.getSex() == 1
                        ? R.mipmap.nan_select : R.mipmap.nu_select)
                .error(userPrefs.getSex() != 1
                        ? R.mipmap.nu_select : R.mipmap.nan_select)
                .centerCrop()
                .circleCrop();
    }

    @Override
    public void convert(BaseViewHolder helper, GetUserFollowResponseSuccess.ObjBean.ListBean item) {


        Glide.with(mContext)
                .load(item.getUserHeadImage())
                .apply(avatarOptions)
                .into(
                        (ImageView) helper.getView(R.id.cv_userIcon)
                );


        helper.setText(R.id.tv_UserNmae, item.getUserName());

        // Taps on the follow button and the avatar reach the same item-child click listener, which
        // separates them by view id.
        helper.addOnClickListener(R.id.tv_BeFocus);

        helper.addOnClickListener(R.id.cv_userIcon);


        TextView tv_BeFocus = helper.getView(R.id.tv_BeFocus);

    }
}
