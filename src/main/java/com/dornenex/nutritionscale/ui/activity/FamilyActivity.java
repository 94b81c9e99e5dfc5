/*
 * Shows the locally stored family members in a grid and lets the user switch the active member,
 * add a member, or delete one. init loads users from DataManager into a UserGridViewAdapter and
 * wires two click paths. A plain grid tap switches the current user through selectCurrentUser and
 * posts refresh events. The adapter's own callback goes to onItemClickEvent, which deletes only
 * while deleteStatus is set by the title-bar edit toggle. In both paths a position equal to the
 * list size is the add-user tile. deleteUser calls the server first and, only on success, removes
 * local data and falls back to the first user.
 */
package com.dornenex.nutritionscale.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dornenex.nutritionscale.BaseApplication;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.adapter.UserGridViewAdapter;
import com.dornenex.nutritionscale.base.BaseActivity;
import com.dornenex.nutritionscale.db.DataManager;
import com.dornenex.nutritionscale.entity.dbmodule.UserModel;
import com.dornenex.nutritionscale.nettask.UserTask;
import com.dornenex.nutritionscale.utils.LogUtil;
import com.dornenex.nutritionscale.utils.ToastUtil;
import com.dornenex.nutritionscale.view.CommonDialog;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 家庭成员管理
 */
public class FamilyActivity extends BaseActivity {
    private GridView mGridView;
    public int position;
    private UserGridViewAdapter adapter;
    private List<UserModel> userList = new ArrayList<UserModel>();
    private LinearLayout layout_back;
    private TextView tv_right, tv_title;
    private ImageView iv_back, iv_right_icon;
    /**
     * The member chosen for deletion; the confirm dialog reads this field when the user presses
     * yes.
     */
    private UserModel userModel;
    /**
     * True while the grid is in edit mode; onItemClickEvent deletes only when it is set, and
     * deleteUser clears it after a successful delete.
     */
    private boolean deleteStatus;
    /**
     * Index saved by deleteUser so the asynchronous response callback knows which list entry to
     * remove.
     */
    private int cuDeletePosition;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_family;
    }

    @Override
    protected void findViews() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(R.string.family);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_right_icon = (ImageView) findViewById(R.id.iv_right_icon);
        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_right.setText(R.string.edit);
        tv_right.setVisibility(View.VISIBLE);
        iv_back.setVisibility(View.VISIBLE);
        iv_right_icon.setVisibility(View.GONE);

        layout_back = (LinearLayout) findViewById(R.id.layout_back);
        layout_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's visible text doubles as the mode state, so deleteUser must reset
                // both the text and deleteStatus together to keep them in step.
                if (tv_right.getText().toString().equals(getString(R.string.edit))) {
                    adapter.setDelete(true);
                    adapter.notifyDataSetChanged();
                    tv_right.setText(getString(R.string.complete));
                    deleteStatus = true;
                } else {
                    adapter.setDelete(false);
                    adapter.notifyDataSetChanged();
                    tv_right.setText(getString(R.string.edit));
                    deleteStatus = false;
                }
            }
        });

    }

    @Override
    protected void init() {
        mGridView = (GridView) findViewById(R.id.gv_test);

        // A fresh adapter is built on every call, so calling init again (after returning from the
        // add screen) reloads the grid from the database.
        userList = DataManager.selectAllUserInfo();

        LogUtil.e("***userList-->" + userList);
        adapter = new UserGridViewAdapter(FamilyActivity.this, userList);
        mGridView.setAdapter(adapter);

        // Every tap clears the adapter's delete flag and posts the four refresh strings, even a
        // tap on the add tile; subscribers match on these exact strings.
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                adapter.setDelete(false);
                adapter.notifyDataSetChanged();

                // With an empty list nothing is selected, so the add tile cannot be reached
                // through this path.
                if (userList != null && !userList.isEmpty()) {
                    selectCurrentUser(position);
                }

                // 更新曲线界面端内容
                EventBus.getDefault().post("REFRESH_CURVE_DATA");
                // 更新我的界面
                EventBus.getDefault().post("REFRESH_MINE_DATA");
                // 更新首页内容
                EventBus.getDefault().post("REFRESH_TWO_RECENTLY_DATA");
                // 更新身高体重单位
                EventBus.getDefault().post("BODY_WEIGHT_UNIT_SWITCH");

                //埋点：用户列表-切换用户次数
                clickEventCallBack(getString(R.string.ST69_my_member_Switchingusers_TIMES));
            }
        });

        // The delete/add callback is registered only when at least one user exists.
        if (userList != null && !userList.isEmpty()) {
            if (adapter != null) {
                adapter.setOnItemClickListener(new UserGridViewAdapter.OnOnItemClickListener() {
                    @Override
                    public void onClick(int position) {
                        onItemClickEvent(position);

                    }
                });
            }
        }

    }

    @Override
    protected void setListeners() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2002 is the request code used when opening UserInfoActivity to add a user, so coming
        // back from it rebuilds the grid.
        if (requestCode == 2002) {
            init();
        }
    }

    /**
     * 选中切换用户
     */
    private void selectCurrentUser(int position) {
        // The add tile sits one past the last user, e.g. with 3 users it is at position 3.
        if (position == userList.size()) {//点击添加用户
            Intent intent = new Intent(FamilyActivity.this, UserInfoActivity.class);
            intent.putExtra("flag", 1);
            startActivityForResult(intent, 2002);

        } else {
            final UserModel userModel = userList.get(position);
            LogUtil.e("****userModel-->" + userModel);
            // The push alias is cleared and the old uid's sequence deleted before the uid is
            // overwritten, because the old uid is read from settingManager here. The uid string
            // must be numeric or Long.parseLong throws; the int cast truncates values beyond int
            // range.
            JPushInterface.setAlias(this, 0, "");
            JPushInterface.deleteAlias(FamilyActivity.this, (int) Long.parseLong(settingManager.getUid()));

            settingManager.setUid(userModel.getUid() + "");
            // The new uid serves as both the sequence number and the alias, e.g. uid "5" gives
            // sequence 5 and alias "5".
            JPushInterface.setAlias(this, (int) Long.parseLong(settingManager.getUid()),
                    settingManager.getUid());

            settingManager.setImageUrl(userModel.getPer_photo());

            int ages = userModel.getAgeYear();

            settingManager.setAge(ages);
            settingManager.setNickName(userModel.getUserName());
            // The height is cast to int, so 170.6 becomes 170.
            settingManager.setHeight((int) userModel.getBheigth());
            // The sex is stored as a string and must parse as an integer here.
            settingManager.setSex(Integer.parseInt(userModel.getSex()));
            settingManager.setTargetWeight(userModel.getTargetWeight());

            float targetWeight = userModel.getTargetWeight();
            settingManager.setTargetWeight(targetWeight);
            settingManager.setImageUrl(userModel.getPer_photo());
            // Set last so the shared model points at the newly selected member after all settings
            // are written.
            BaseApplication.userModel = userModel;
        }
    }

    private void onItemClickEvent(final int position) {
        if (position == userList.size()) {//点击添加用户

            Intent intent = new Intent(FamilyActivity.this, UserInfoActivity.class);
            intent.putExtra("flag", 1);
            startActivityForResult(intent, 2002);


        } else {
            // Outside edit mode a tap through this path does nothing except on the add tile.
            if (deleteStatus) {
                // A list of one user cannot be reduced, so only the message is shown.
                if (userList.size() > 1) {
                    userModel = userList.get(position);
                    LogUtil.e("**删除用户ID*uid0**" + userModel.getUserName()
                            + "***uid1**" + BaseApplication.userModel.getUserName());

                    // Index 0 is treated as the main user and is never offered for deletion.
                    if (position == 0) {
                        ToastUtil.show(FamilyActivity.this, "主用户不能删除");
                    } else {//删除用户
                        String message = "您确定要删除用户\"" + userModel.getUserName() + "\"?";
                        new CommonDialog(mContext, R.style.dialog, message, new CommonDialog.OnCloseListener() {
                            @Override
                            public void onClick(final Dialog dialog, boolean confirm) {
                                if (confirm) {
                                    deleteUser(position, userModel.getUid() + "");
                                    dialog.dismiss();
                                } else {
                                    dialog.dismiss();
                                }

                            }
                        }).setTitle(getString(R.string.hint))
                                .setPositiveButton(getString(R.string.yes))
                                .setNegativeButton(getString(R.string.no)).show();
                    }
                } else {
                    ToastUtil.show(FamilyActivity.this, "主用户不能删除");
                }

            }
        }

    }


    /**
     * 根据uid删除指定用户及其相关体脂数据
     *
     * @param uid
     */
    public void deleteUser(final int num, final String uid) {
        // Only a local copy of the position travels into the callback; the confirmed index is
        // stored here for onResponse.
        cuDeletePosition = num;
        UserTask.deleteUserById(uid, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show(FamilyActivity.this, "删除失败");
            }

            @Override
            public void onResponse(String response, int id) {
                // The reply must be JSON with a boolean "status"; anything false is reported as a
                // failed delete and nothing local changes.
                JSONObject object = JSON.parseObject(response);
                boolean status = object.getBoolean("status");
                if (status) {
                    ToastUtil.show(FamilyActivity.this, "删除成功");
                    // 删除相应用户数据
                    DataManager.deleteOneUserInfoByUid(uid);
                    // 删除相应的体脂数据
                    DataManager.deleteAllFatDataByUid(uid);

                    // Leaves edit mode so the next tap on the title button enters it again.
                    tv_right.setText(getString(R.string.edit));
                    deleteStatus = false;

                    // Bounds check in case the list changed while the request was in flight.
                    if (cuDeletePosition < userList.size()) {
                        userList.remove(cuDeletePosition);
                    }
                    adapter.setList(userList);
                    adapter.setDelete(false);

                    adapter.notifyDataSetChanged();
                    // Deletion needs at least two users, so at least one remains here; e.g.
                    // deleting index 2 of 3 leaves 2 users and index 0 becomes current.
                    selectCurrentUser(0);
                    // Other screens listening for this string reload their user lists.
                    EventBus.getDefault().post("ADD_OR_DELETE_USER");
                } else {
                    ToastUtil.show(FamilyActivity.this, "删除失败");
                }
            }
        });
    }

}
