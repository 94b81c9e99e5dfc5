/*
 * Shows each user as a name and an avatar loaded with Glide, with image options chosen from the
 * user's sex. Avatar taps are reported as child clicks by position, which AdoreDataActivity uses
 * to pick the owner of the checked records.
 */
package com.dornenex.nutritionscale.business.device;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.entity.dbmodule.UserModel;

import com.bumptech.glide.Glide;
import unnamed.ImageOptions;

public class UserHeadAdapter extends BaseQuickAdapter<UserModel, BaseViewHolder> {

    public UserHeadAdapter() {
        super(R.layout.item_adore_rcv);
    }

    @Override
    public void convert(BaseViewHolder helper, UserModel item) {
        helper.setText(R.id.tvName, item.getUserName());
        // getSex must hold an integer string, because parseInt throws a NumberFormatException
        // otherwise.
        Glide.with(mContext).load(item.getPer_photo()).apply(ImageOptions.getAvatarOptions(Integer.parseInt(item.getSex()))).into((ImageView) helper.getView(R.id.ivUserHead));
        // Registering the id routes avatar taps to the OnItemChildClickListener along with the row
        // position.
        helper.addOnClickListener(R.id.ivUserHead);

    }

}
