/*
 * Shows a strip of praising users' avatars, where each item is an image URL string. Before
 * loading, convert strips any shrink style and appends an x-oss-process resize parameter whose
 * height is imageHeight pixels. Without an activity, the constructor leaves activity and userPrefs
 * null and imageHeight at 48, and convert then binds nothing.
 */
package com.dornenex.nutritionscale.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.utils.DisplayUtil;

import java.util.List;

import unnamed.ImageOptions;
import com.bumptech.glide.Glide;
import unnamed.LogUtils;
import unnamed.UserPrefs;

public class CommentsPraiseListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public Activity activity;
    public UserPrefs userPrefs;


    public CommentsPraiseListAdapter(@Nullable List<String> dataList, Activity activity) {
        super(R.layout.item_comments_praise_list, dataList);

        if (activity != null) {
            this.activity = activity;
            userPrefs = UserPrefs.getInstance(activity);
            // Field initializers run right after super(), so this line replaces the default 48
            // even though the field is declared below. For example, 24dp becomes 72 pixels at
            // density 3.
            imageHeight = DisplayUtil.dpToPx(activity, PRAISE_HEAD_IMG_SIZE);
        }
    }

    public int imageHeight = 48;
    private static final float PRAISE_HEAD_IMG_SIZE = 24;

    @Override
    public void convert(BaseViewHolder helper, String item) {
        ImageView iv_user_head_img = helper.getView(R.id.iv_user_head_img);
        // Both early returns leave the view's earlier image in place on recycled rows.
        if (activity == null) return;
        if (TextUtils.isEmpty(item)) {
            return;
        }

        // Removing the shrink style first keeps exactly one processing parameter on the URL.
        if (item.contains("?x-oss-process=style/shrink")) {
            item = item.replace("?x-oss-process=style/shrink", "");
        }
        // For example, a/b.jpg?x-oss-process=style/shrink with imageHeight 72 becomes
        // a/b.jpg?x-oss-process=image/resize,h_72.
        item = item + "?x-oss-process=image/resize,h_" + imageHeight;


        LogUtils.print("headImage item = " + item);
        Glide.with(activity).load(item).apply(ImageOptions.avatarOptions(userPrefs)).into(iv_user_head_img);
    }

}
