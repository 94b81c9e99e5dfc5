/*
 * Shows the family's users in a grid, where one can be made the current user or, in edit mode,
 * deleted. initData loads the sorted users from FatDataRepository into UserGridAdapter. A grid tap
 * calls selectUserAt, which copies that user into settingManager and BaseApplication.currentUser,
 * while the adapter's own item callback calls deleteUserAt. Deletion asks for confirmation in a
 * dialog, then deleteUserOnServer removes the user on the server and locally and falls back to the
 * first user. The position one past the last user opens UserInfoActivity with request code 2002,
 * and its result reloads everything through initData.
 */
package com.dornenex.nutritionscale.business.mine.user;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dornenex.nutritionscale.BaseApplication;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.base.BaseActivity;
import com.dornenex.nutritionscale.entity.dbmodule.UserModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.ConfirmDialog;
import unnamed.FatDataRepository;
import unnamed.LogUtils;
import unnamed.ResponseCallback;
import unnamed.ToastUtils;
import unnamed.UserApi;
import unnamed.UserGridAdapter;
import org.greenrobot.eventbus.EventBus;
import okhttp3.Call;

public class FamilyActivity extends BaseActivity {

    public TextView tvTitle;

    public ImageView ivBack;

    public ImageView ivRightIcon;

    public TextView tvRight;
    public GridView gridView;
    public UserGridAdapter adapter;

    /**
     * Users backing the grid; replaced by each initData call and shortened in place after a
     * successful server delete.
     */
    public List<UserModel> userList = new ArrayList<>();

    /**
     * User picked for deletion; set before the confirm dialog is shown and read again when the
     * user confirms, so it must not change in between.
     */
    public UserModel selectedUser;

    /**
     * Grid position of the user being deleted, kept so the asynchronous delete callback knows
     * which list entry to remove.
     */
    public int selectedIndex;

    // 是否编辑状态
    public boolean editMode;

    public LinearLayout layoutBack;

    @Override
    public int getLayoutId2() {
        return R.layout.activity_family;
    }

    @Override
    public void initViews() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(R.string.family);

        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivRightIcon = (ImageView) findViewById(R.id.iv_right_icon);
        tvRight = (TextView) findViewById(R.id.tv_right);

        tvRight.setText(R.string.edit);

        tvRight.setVisibility(View.VISIBLE);
        ivBack.setVisibility(View.VISIBLE);
        ivRightIcon.setVisibility(View.GONE);
        layoutBack = (LinearLayout) findViewById(R.id.layout_back);
        layoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mode is read back from the button text: showing the edit label means editing
                // is off, so this turns it on and switches the label to complete; otherwise it
                // turns editing off and restores the edit label.
                if (tvRight.getText().toString().equals(getString(R.string.edit))) {
                    adapter.setEditable(true);
                    adapter.notifyDataSetChanged();
                    tvRight.setText(getString(R.string.complete));
                    editMode = true;
                } else {
                    adapter.setEditable(false);
                    adapter.notifyDataSetChanged();
                    tvRight.setText(getString(R.string.edit));
                    editMode = false;
                }
            }
        });

    }

    @Override
    public void initData() {
        gridView = (GridView) findViewById(R.id.gv_test);
        userList = FatDataRepository.getSortedUsers();
        LogUtils.debug("***userList-->" + userList);
        adapter = new UserGridAdapter(this, userList);

        gridView.setAdapter(adapter);
        // A tap on any cell leaves the adapter's edit display, then switches user. The four
        // refresh events and the tracking call are sent even when the list is empty or the tap
        // opened the add-user screen.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter.setEditable(false);
                adapter.notifyDataSetChanged();
                if (userList != null && !userList.isEmpty()) {
                    selectUserAt(position);
                }
                EventBus.getDefault().post("REFRESH_CURVE_DATA");
                EventBus.getDefault().post("REFRESH_MINE_DATA");
                EventBus.getDefault().post("REFRESH_TWO_RECENTLY_DATA");
                EventBus.getDefault().post("BODY_WEIGHT_UNIT_SWITCH");
                trackEvent(getString(R.string.ST69_my_member_Switchingusers_TIMES));
            }
        });


        // The delete callback is only registered when users were loaded; with an empty list this
        // method never sets the adapter's item callback.
        if (userList != null && !userList.isEmpty() && adapter != null) {
            adapter.setOnItemClickListener(new UserGridAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    deleteUserAt(position);
                }
            });
        }
    }

    @Override
    public void initEvents() {
    }

    /**
     * Handles the adapter's item callback. Position userList.size() is the cell after the last
     * user and opens the add-user screen. Other positions act only while editMode is true: index 0
     * and a single-user list are refused with a toast, and any other user is deleted once the
     * dialog is confirmed.
     */
    public final void deleteUserAt(final int position) {
        if (position == userList.size()) {
            Intent intent2 = new Intent(FamilyActivity.this, UserInfoActivity.class);
            intent2.putExtra("flag", 1);
            startActivityForResult(intent2, 2002);
        } else {
            if (editMode) {
                if (userList.size() > 1) {
                    selectedUser = userList.get(position);
                    LogUtils.debug("**删除用户ID*uid0**" + selectedUser.getUserName() + "***uid1**" + BaseApplication.currentUser.getUserName());
                    // Index 0 is treated as the main user; with a sorted list such as [main,
                    // child], only index 1 can be deleted.
                    if (position == 0) {
                        ToastUtils.show(FamilyActivity.this, "主用户不能删除");
                        return;
                    }

                    String showMsg = "您确定要删除用户" + "\"" + selectedUser.getUserName() + "\"?";

                    ConfirmDialog dialog = new ConfirmDialog(context, R.style.dialog, showMsg, new ConfirmDialog.CommonDialogCloseListener() {
                        @Override
                        public void onClose(Dialog dialog, boolean confirm) {
                            if (confirm) {
                                // The uid becomes a string by concatenation. The dialog closes
                                // right after the request starts, not after it returns.
                                deleteUserOnServer(position, selectedUser.getUid() + "");
                                dialog.dismiss();
                            } else {
                                dialog.dismiss();
                            }
                        }
                    });
                    dialog.setTitleText(getString(R.string.hint));
                    dialog.setPositiveText(getString(R.string.yes));
                    dialog.setNegativeText(getString(R.string.no));
                    dialog.show();

                } else {
                    ToastUtils.show(FamilyActivity.this, "主用户不能删除");
                }
            }
        }
    }

    /**
     * Makes the user at position current by writing its uid, photo, age, name, height, sex and
     * target weight into settingManager, then setting BaseApplication.currentUser. The int cast
     * drops any fraction of the height, so 170.8 becomes 170. Sex must be a numeric string, or
     * parseInt throws NumberFormatException. A position equal to the list size opens the add-user
     * screen instead and changes nothing.
     */
    public final void selectUserAt(int position) {
        if ((position == (userList.size()))) {
            Intent intent2 = new Intent(FamilyActivity.this, UserInfoActivity.class);
            intent2.putExtra("flag", 1);
            startActivityForResult(intent2, 2002);
            return;
        }
        UserModel userModel = userList.get(position);
        LogUtils.debug("****userModel-->" + userModel);
        settingManager.setUid(userModel.getUid() + "");
        settingManager.setUserPhoto(userModel.getPer_photo());
        settingManager.setAge(userModel.getAgeYear());
        settingManager.setUserName(userModel.getUserName());
        settingManager.setHeight((int) userModel.getBheigth());
        settingManager.setSex(Integer.parseInt(userModel.getSex()));
        settingManager.setTargetWeight(userModel.getTargetWeight());
        float targetWeight = userModel.getTargetWeight();
        settingManager.setTargetWeight(targetWeight);
        settingManager.setUserPhoto(userModel.getPer_photo());
        BaseApplication.currentUser = userModel;
    }

    /**
     * 删除服务器上的用户
     */
    public void deleteUserOnServer(final int position, String userId) {
        selectedIndex = position;
        // The response JSON must hold a boolean status; only true counts as a successful delete.
        UserApi.fetchUserInfo(userId, new ResponseCallback() {
            @Override
            public void onError(Call request, Exception e, int id) {
                ToastUtils.show(FamilyActivity.this, "删除失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (JSON.parseObject(response).getBoolean("status")) {
                    ToastUtils.show(FamilyActivity.this, "删除成功");
                    // Local rows for the user and its fat data are removed only after the server
                    // reports success.
                    FatDataRepository.deleteUserByUid(userId);
                    FatDataRepository.deleteFatDataByAccountUid(userId);
                    tvRight.setText(getString(R.string.edit));
                    editMode = false;
                    // The bounds check keeps a stale index from throwing if the list was reloaded
                    // meanwhile. After the removal the first user becomes current, and other
                    // screens are told through ADD_OR_DELETE_USER.
                    if (selectedIndex < userList.size()) {
                        userList.remove(selectedIndex);
                    }
                    adapter.setUsers(userList);
                    adapter.setEditable(false);
                    adapter.notifyDataSetChanged();
                    selectUserAt(0);
                    EventBus.getDefault().post("ADD_OR_DELETE_USER");
                } else {
                    ToastUtils.show(FamilyActivity.this, "删除失败");
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the add-user screen reloads the users and rebuilds the adapter, whatever
        // the result code, so a cancelled add still causes a reload.
        if (requestCode == 2002) {
            initData();
        }
    }
}
