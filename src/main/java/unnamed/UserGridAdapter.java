/*
 * Backs a grid of user profiles: each user gets a cell with name, gender icon and avatar, followed
 * by one extra trailing cell for adding a user. The UserPrefs singleton supplies the current uid,
 * which marks the selected user, and the main user id, whose cell never gets a delete button. In
 * editable mode other users show a delete icon whose tap reports the cell position to the
 * registered OnItemClickListener. setUsers and setEditable only store values and do not call
 * notifyDataSetChanged.
 */
package unnamed;

import com.bumptech.glide.Glide;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.entity.dbmodule.UserModel;

import java.util.List;

public class UserGridAdapter extends BaseAdapter {
    public List<UserModel> users;
    public LayoutInflater inflater;
    /**
     * When true, non-main users show a delete icon in place of the selection mark.
     */
    public boolean editable;
    public Activity activity;
    /**
     * Holds the UserPrefs instance, read on every bound user cell for the current uid and the main
     * user id.
     */
    public UserPrefs dataManager;
    public OnItemClickListener listener;

    public UserGridAdapter(Activity activity, List<UserModel> userInfos) {
        this.activity = activity;
        dataManager = UserPrefs.getInstance(activity);
        this.users = userInfos;
        inflater = LayoutInflater.from(this.activity);
    }

    public void setUsers(List<UserModel> users) {
        this.users = users;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    @Override
    public int getCount() {
        // One more than the user count for the add cell, e.g. 3 users give 4 cells; a null list
        // still yields the single add cell.
        if (users != null)
            return users.size() + 1;
        else
            return 1;
    }

    @Override
    public Object getItem(int position) {
        // Indexes users directly, so it serves only the user positions 0 to users.size() - 1.
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflates with a null parent and caches the child views in a ViewHolder tag so recycled
        // cells skip the findViewById lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.gridview_user_item, null);
            viewHolder = new ViewHolder();
            viewHolder.iconView = (ImageView) convertView.findViewById(R.id.iv_user_icon);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_user_name);
            viewHolder.deleteView = (ImageView) convertView.findViewById(R.id.iv_user_delete);
            viewHolder.selectView = (ImageView) convertView.findViewById(R.id.iv_user_select);
            viewHolder.genderView = (ImageView) convertView.findViewById(R.id.iv_gender);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Positions inside the list are user cells; the position equal to users.size(), or 0 with
        // a null list, is the add cell.
        if (users != null && position < users.size()) {
            UserModel userModel = users.get(position);
            viewHolder.nameView.setText(userModel.getUserName());
            viewHolder.genderView.setVisibility(View.VISIBLE);
            // Sex "1" shows the male icon and any other value the female icon.
            if (userModel.getSex().equals("1")) {
                viewHolder.genderView.setImageResource(R.mipmap.ic_gender_male);
            } else {
                viewHolder.genderView.setImageResource(R.mipmap.ic_gender_female);
            }
            // The current uid is stored as a string in prefs and parsed on each bind; the matching
            // user shows the select mark.
            if (users.get(position).getUid() == Long.parseLong(dataManager.getUid())) {
                viewHolder.selectView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.selectView.setVisibility(View.GONE);
            }
            // Exceptions from parsing sex or loading the avatar are printed and the recycled avatar
            // is cleared, so the row still renders.
            try {
                // The numeric sex is passed to ImageOptions.getAvatarOptions to choose the avatar
                // options for the photo load.
                int gender = Integer.parseInt(users.get(position).getSex());
                Glide.with(activity)
                        .load(users.get(position).getPer_photo())
                        .apply(ImageOptions.getAvatarOptions(gender))
                        .into(viewHolder.iconView);
            } catch (Exception e) {
                e.printStackTrace();
                Glide.with(activity).clear(viewHolder.iconView);
                viewHolder.iconView.setImageDrawable(null);
            }
            // The main user never gets the delete icon; for others in edit mode the select mark is
            // hidden, even for the current user, so the two icons never show together.
            if (editable && userModel.getUid() != Long.parseLong(dataManager.getMainUserId())) {
                viewHolder.deleteView.setVisibility(View.VISIBLE);
                viewHolder.selectView.setVisibility(View.GONE);
                // A fresh listener is attached on each bind, replacing the one a recycled view
                // carried, so the reported position is this bind's position.
                viewHolder.deleteView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemClick(position);
                        }
                    }
                });
            } else {
                // Resets recycled views that showed the delete icon in an earlier bind.
                viewHolder.deleteView.setVisibility(View.GONE);
            }
        } else {
            // The add cell hides the delete, select and gender icons and clears any pending avatar
            // load before showing the add image, so a recycled user cell does not keep its avatar.
            setViewHolderVisibility(viewHolder, false);
            Glide.with(activity).clear(viewHolder.iconView);
            viewHolder.iconView.setImageResource(R.mipmap.user_add_2);
            viewHolder.nameView.setText("新增用户");
        }

        // Applied last so it overrides the earlier branches: the first cell never shows a delete
        // icon.
        if (position == 0) {
            viewHolder.deleteView.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Toggles the delete, select and gender icons together; this class only calls it with false.
     */
    public final void setViewHolderVisibility(ViewHolder viewHolder, boolean visible) {
        if (visible) {
            viewHolder.deleteView.setVisibility(View.VISIBLE);
            viewHolder.selectView.setVisibility(View.VISIBLE);
            viewHolder.genderView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.deleteView.setVisibility(View.GONE);
            viewHolder.selectView.setVisibility(View.GONE);
            viewHolder.genderView.setVisibility(View.GONE);
        }
    }

    /**
     * Cached child views of one cell, stored as that cell's tag.
     */
    public class ViewHolder {
        public ImageView deleteView;
        public ImageView iconView;
        public ImageView selectView;
        public ImageView genderView;
        public TextView nameView;
    }

    /**
     * Receives the position of a user whose delete icon was tapped.
     */
    public interface OnItemClickListener {
        void onItemClick(int pos);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
