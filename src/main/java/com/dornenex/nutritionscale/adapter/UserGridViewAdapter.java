/*
 * Fills a grid with one cell per user, followed by one extra cell for adding a user. A user cell
 * shows the name and a gender icon and loads the avatar with Glide. It also shows a selected mark
 * when the user's uid matches the current uid in SettingManager. In delete mode, set through
 * setDelete, cells for users other than the main uid show a delete icon. Tapping that icon hands
 * the cell's position to the registered listener.
 */
package com.dornenex.nutritionscale.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.entity.dbmodule.UserModel;
import com.dornenex.nutritionscale.utils.GlideUtil;
import com.dornenex.nutritionscale.utils.SettingManager;

import java.util.List;

public class UserGridViewAdapter extends BaseAdapter {
    private List<UserModel> list;
    LayoutInflater layoutInflater;
    private Activity context;
    private SettingManager settingManager;
    /**
     * Delete mode flag; setDelete does not redraw, so the change appears only when the grid next
     * rebinds.
     */
    private boolean deleteStaus;
    private OnOnItemClickListener onItemClickListener;

    /**
     * Receives the position of the cell whose delete icon was tapped.
     */
    public interface OnOnItemClickListener {
        void onClick(int position);
    }

    public UserGridViewAdapter(Activity context, List<UserModel> list) {
        this.context = context;
        settingManager = SettingManager.getInstance(context);
        this.list = list;
        this.layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Swaps the list without notifying; the caller must refresh the grid.
     */
    public void setList(List<UserModel> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // One cell more than the list holds: with 3 users, positions 0–2 are users and 3 is the
        // add cell; a null list gives just the add cell.
        return null != list ? list.size() + 1 : 1;
    }

    @Override
    public Object getItem(int position) {
        // Only valid below the list size; the trailing add cell has no item.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.gridview_user_item, null);
            viewHolder = new ViewHolder();
            viewHolder.ivUserIcon = convertView.findViewById(R.id.iv_user_icon);
            viewHolder.tvUserName = convertView.findViewById(R.id.tv_user_name);
            viewHolder.iv_user_delete = convertView.findViewById(R.id.iv_user_delete);
            viewHolder.iv_user_select = convertView.findViewById(R.id.iv_user_select);
            viewHolder.ivGender = convertView.findViewById(R.id.iv_gender);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Positions inside the list are users; the one past the end is the add cell.
        if (list != null && position < list.size()) {// 已经添加成员的界面
            UserModel user = list.get(position);
            viewHolder.tvUserName.setText(user.getUserName());
            viewHolder.ivGender.setVisibility(View.VISIBLE);
            // Sex "1" shows the male icon and any other value the female one.
            if (user.getSex().equals("1")) {
                viewHolder.ivGender.setImageResource(R.mipmap.ic_gender_male);
            } else {
                viewHolder.ivGender.setImageResource(R.mipmap.ic_gender_female);
            }
            // 已选中
            if (list.get(position).getUid() == Long.parseLong(settingManager.getUid())) {
                viewHolder.iv_user_select.setVisibility(View.VISIBLE);
            }else {
                viewHolder.iv_user_select.setVisibility(View.GONE);
            }
            // A non-numeric sex makes parseInt throw, so the avatar load is skipped, the trace is
            // printed and the recycled avatar is cleared.
            try {
                int sex = Integer.parseInt(list.get(position).getSex());
                Glide.with(context)
                        .load(list.get(position).getPer_photo())
                        .apply(GlideUtil.getHeadOptions(sex))
                        .into(viewHolder.ivUserIcon);
            } catch (Exception e) {
                e.printStackTrace();
                Glide.with(context).clear(viewHolder.ivUserIcon);
            }
            // In delete mode, the main user keeps its normal look. Other users swap the selected
            // mark for a delete icon, whose listener is set on each bind so it reports the current
            // position.
            if (deleteStaus && user.getUid() != Long.parseLong(settingManager.getMainUid())) {// 删除用户
                viewHolder.iv_user_delete.setVisibility(View.VISIBLE);
                viewHolder.iv_user_select.setVisibility(View.GONE);
                viewHolder.iv_user_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onClick(position);
                        }
                    }
                });
            } else {
                viewHolder.iv_user_delete.setVisibility(View.GONE);
            }
        } else {// 最后一个界面，新增用户
            // Hides the delete, select and gender icons left over from a recycled user cell.
            // Clearing Glide first cancels any pending avatar load, so it cannot overwrite the add
            // icon.
            showUserInfo(viewHolder, false);
            Glide.with(context).clear(viewHolder.ivUserIcon);
            viewHolder.ivUserIcon.setImageResource(R.mipmap.user_add_2);
            viewHolder.tvUserName.setText("新增用户");
        }
        // The first cell never shows a delete icon, even in delete mode, and this also covers the
        // add cell when the list is empty.
        if (position == 0) {
            viewHolder.iv_user_delete.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Switches the delete, select and gender icons together; the only call here passes false.
     */
    private void showUserInfo(ViewHolder viewHolder, boolean show) {
        if (show) {
            viewHolder.iv_user_delete.setVisibility(View.VISIBLE);
            viewHolder.iv_user_select.setVisibility(View.VISIBLE);
            viewHolder.ivGender.setVisibility(View.VISIBLE);
        } else {
            viewHolder.iv_user_delete.setVisibility(View.GONE);
            viewHolder.iv_user_select.setVisibility(View.GONE);
            viewHolder.ivGender.setVisibility(View.GONE);
        }
    }

    public class ViewHolder {
        ImageView ivUserIcon, iv_user_delete, ivGender, iv_user_select;
        TextView tvUserName;
    }

    public boolean getDelete() {
        return deleteStaus;
    }

    public void setDelete(boolean delete) {
        deleteStaus = delete;
    }

    public void setOnItemClickListener(OnOnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
