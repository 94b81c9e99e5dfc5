/*
 * Shows users as popup rows, each with a name, a rounded avatar and a selected mark when the uid
 * matches the current one in SettingManager. Only the last row shows the add control. Tapping it
 * posts an EventBus string, dismisses the popup and restores the window alpha. It then opens
 * UserInfoActivity with flag 1 for a result under request code 1003. clearList and addData change
 * the same list object the caller passed in.
 */
package com.dornenex.nutritionscale.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.entity.dbmodule.UserModel;
import com.dornenex.nutritionscale.business.mine.user.UserInfoActivity;
import com.dornenex.nutritionscale.utils.SettingManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UserListAdapter extends BaseAdapter {
    private Activity context;

    /**
     * Shared avatar options for all rows; getView adds the placeholder and error image for each
     * row.
     */
    private RequestOptions mRequestOptions;
    private List<UserModel> list;
    /**
     * Popup hosting this list, dismissed before the add screen opens.
     */
    private PopupWindow popupWindow;

    @Override
    public int getCount() {
        // Requires a non-null list; an empty one gives zero rows.
        if (list.isEmpty()) {
            return 0;
        }
        return list.size();
    }

    /**
     * Does not redraw; pairing it with addData refreshes the list, since addData notifies.
     */
    public void clearList() {
        if (!list.isEmpty()) {
            list.clear();
        }
    }

    /**
     * Appends without checking for duplicates, then redraws.
     */
    public void addData(List<UserModel> data) {
        list.addAll(data);
        notifyDataSetChanged();
    }

    private SettingManager settingManager;

    public UserListAdapter(Activity context, List<UserModel> list, PopupWindow popupWindow) {
        this.context = context;
        this.list = list;
        this.popupWindow = popupWindow;
        settingManager = SettingManager.getInstance(context);

        // 请求圆角头像
        RequestOptions options = new RequestOptions()
                .format(DecodeFormat.PREFER_RGB_565);
        mRequestOptions = RequestOptions.bitmapTransform(new RoundedCorners(30)).centerCrop()
                .circleCrop();

    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The model is read before any view work, so position must be inside the list.
        UserModel model = list.get(position);
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.popup_text_item, null);
            viewHolder.tv_user_name = convertView.findViewById(R.id.tv_user_name);
            viewHolder.iv_home_userIcon = convertView.findViewById(R.id.iv_home_userIcon);
            viewHolder.iv_add = convertView.findViewById(R.id.iv_add);
            viewHolder.ll_add = convertView.findViewById(R.id.ll_add);
            viewHolder.view = convertView.findViewById(R.id.view);
            viewHolder.iv_user_select = convertView.findViewById(R.id.iv_user_select);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The stored uid must be numeric, since parseLong throws otherwise.
        if (model.getUid() == Long.parseLong(settingManager.getUid())){
            viewHolder.iv_user_select.setVisibility(View.VISIBLE);
        }else {
            viewHolder.iv_user_select.setVisibility(View.GONE);
        }

        viewHolder.tv_user_name.setText(list.get(position).getUserName());
        String perPhoto = list.get(position).getPer_photo();
        // Both placeholder and error use nan_select when sex is "1" and nu_select otherwise. A
        // failure while building the load is only logged.
        try {
            RequestOptions options = mRequestOptions
                    .placeholder(list.get(position).getSex().equals("1") ? R.mipmap.nan_select : R.mipmap.nu_select)
                    .error(list.get(position).getSex().equals("1") ? R.mipmap.nan_select : R.mipmap.nu_select);
            Glide.with(context)
                    .load(perPhoto)
                    .apply(options)
                    .into(viewHolder.iv_home_userIcon);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only the final row shows the add controls; with 3 users that is position 2.
        if (position == list.size() - 1) {
            viewHolder.iv_add.setVisibility(View.VISIBLE);
            viewHolder.ll_add.setVisibility(View.VISIBLE);
        } else {
            viewHolder.iv_add.setVisibility(View.GONE);
            viewHolder.ll_add.setVisibility(View.GONE);
        }

        // Attached on every row, though only the last row makes iv_add visible.
        viewHolder.iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Order: post the event string, close the popup, restore full window opacity, then
                // start the add-user screen. Its result returns to the host activity under 1003.
                EventBus.getDefault().post("EVENT_STRING_OF_CLEAR_HOME_DATA_SHAOW");
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                backgroundAlpha(1f);
                try {
                    Intent intent = new Intent(context, UserInfoActivity.class);
                    intent.putExtra("flag", 1);
                    context.startActivityForResult(intent, 1003);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // An empty listener still makes this view clickable, so taps on it stop there.
        viewHolder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        return convertView;
    }

    /**
     * Writes the alpha into the host window's attributes; 1f is fully opaque.
     */
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
    }

    public class ViewHolder {
        TextView tv_user_name;
        ImageView iv_home_userIcon, iv_add, iv_user_select;
        LinearLayout ll_add;
        View view;
    }

}
