/*
 * Shows the account's family members in a grid and lets the user either make one of them the
 * current user or, in edit mode, delete one. The list first comes from the local database in
 * init(). Handler messages later replace it with a server result or remove a deleted member. A
 * grid position equal to the list size acts as the add-member cell: it opens UserInfoActivity with
 * request code 2002, and on return init() runs again. Picking a member copies its profile into
 * settingManager and BaseApplication.userModel, posts refresh events and closes the screen.
 */
package com.dornenex.nutritionscale.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.adapter.UserGridViewAdapter;
import com.dornenex.nutritionscale.application.BaseApplication;
import com.dornenex.nutritionscale.constants.CommonData;
import com.dornenex.nutritionscale.db.DataManager;
import com.dornenex.nutritionscale.entity.UserListResult;
import com.dornenex.nutritionscale.entity.UserModel;
import com.dornenex.nutritionscale.nettask.UserTask;
import com.dornenex.nutritionscale.utils.DateUtil;
import com.dornenex.nutritionscale.utils.TimeUtils;
import com.dornenex.nutritionscale.utils.ToastUtil;
import com.dornenex.nutritionscale.view.CommonDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.util.LogUtil;

/**
 * 我的成员
 */
public class FamilyActivity extends BaseActivity {

    private ImageView iv_back;
    private ImageView iv_right_icon;
    private TextView tv_title;
    private LinearLayout layout_back;
    /**
     * Server replies from UserTask arrive here on the main thread; it holds the activity only
     * weakly.
     */
    private PreviewHandler handler = new PreviewHandler(this);
    private GridView mGridView;
    private UserGridViewAdapter adapter;
    /**
     * Index 0 is treated as the main user that cannot be deleted, and the list rebuilt in the 2008
     * handler puts the father entry first.
     */
    private List<UserModel> userList = new ArrayList<>();
    private String accountUid;
    /**
     * Member picked for deletion, read again inside the confirm dialog's callback to get the uid
     * to send.
     */
    private UserModel userModel;
    private TextView tv_right;
    /**
     * Mirrors the right-hand button: true while it reads "complete", which is the only time taps
     * on members lead to deletion.
     */
    private boolean deleteStatus;
    /**
     * Index saved by deleteUser so that the 3002 reply can find the same entry and remove it.
     */
    private int cuDeletePosition;
    public int position;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_family;
    }

    @Override
    protected void findViews() {

        tv_title = findViewById(R.id.tv_title);
        tv_title.setText(R.string.family);
        iv_back = findViewById(R.id.iv_back);
        iv_right_icon = findViewById(R.id.iv_right_icon);
        tv_right = findViewById(R.id.tv_right);
        tv_right.setText(R.string.edit);
        tv_right.setVisibility(View.VISIBLE);
        iv_back.setVisibility(View.VISIBLE);
        iv_right_icon.setVisibility(View.GONE);
        layout_back = findViewById(R.id.layout_back);
        layout_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The button's current label decides the mode, so the label and deleteStatus must
                // be changed together here and in the 3002 handler.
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

        LogUtil.e("***BaseApplication.userModel***" + userModel);
        accountUid = settingManager.getMainUid();
        LogUtil.e("****accountUid*****" + accountUid);
        //初始化
        mGridView = findViewById(R.id.gv_test);
        // The list is replaced here each time init runs, including after the add screen returns,
        // so the adapter is rebuilt around a fresh list.
        userList = DataManager.selectAllUserInfo();
        LogUtil.e("***userList-->" + userList);
        adapter = new UserGridViewAdapter(this, userList);
        mGridView.setAdapter(adapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Any plain grid tap leaves delete mode in the adapter, though deleteStatus and
                // the button label are left as they are.
                adapter.setDelete(false);
                adapter.notifyDataSetChanged();
                LogUtil.e("***position**" + position);
                // With a null or empty list, no member is selected, but the events below still
                // post and the screen still closes.
                if (userList != null && !userList.isEmpty()) {
                    selectCurrentUser(position);
                    // Tapping the add cell has already opened UserInfoActivity in
                    // selectCurrentUser, so return here to keep this screen open for the result.
                    if (position == userList.size()) {
                        return;
                    }
                }
                EventBus.getDefault().post("REFRESH_CURVE_DATA");
                EventBus.getDefault().post("REFRESH_MINE_DATA");
                EventBus.getDefault().post("REFRESH_TWO_RECENTLY_DATA");
                EventBus.getDefault().post("BODY_WEIGHT_UNIT_SWITCH");
                FamilyActivity.this.finish();
            }
        });

        // The adapter's own click callback is only attached when members existed when init ran;
        // with an empty list, only the grid listener above handles taps.
        if (userList != null && !userList.isEmpty() && adapter != null) {

            adapter.setOnItemClickListener(new UserGridViewAdapter.OnOnItemClickListener() {
                @Override
                public void onClick(int position) {

                    onItemClickEvent(position);


                }
            });

        }
    }

    /**
     * At position == size this opens the add screen. Otherwise it acts only in delete mode: index
     * 0, or a list with a single member, gets the toast refusing deletion, and any other index
     * asks for confirmation before deleteUser is called.
     */
    private void onItemClickEvent(int position) {
        if (position == userList.size()) {
            Intent intent = new Intent(FamilyActivity.this, UserInfoActivity.class);
            intent.putExtra("flag", 1);
            startActivityForResult(intent, 2002);
        } else {

            if (deleteStatus) {
                if (userList.size() > 1) {
                    userModel = userList.get(position);
                    LogUtil.e("**删除用户ID*uid0**" + userModel.getUserName() + "***uid1**" + BaseApplication.userModel.getUserName());

                    if (position == 0) {
                        ToastUtil.show(FamilyActivity.this, "主用户不能删除");
                    } else {
                        String content = "您确定要删除用户\"" + userModel.getUserName() + "\"?";
                        new CommonDialog(mContext, R.style.dialog, content, new CommonDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                if (confirm) {
                                    // The position passed in becomes cuDeletePosition, and the uid
                                    // comes from the userModel field set just above.
                                    deleteUser(position, "" + userModel.getUid());
                                    dialog.dismiss();
                                } else {
                                    dialog.dismiss();
                                }
                            }
                        }).setTitle(getString(R.string.hint)).setPositiveButton(getString(R.string.yes)).setNegativeButton(getString(R.string.no)).show();
                    }
                } else {
                    ToastUtil.show(FamilyActivity.this, "主用户不能删除");
                }
            }
        }
    }

    @Override
    protected void setListeners() {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2002 is the request code used for the add-member screen, and reloading through init
        // picks up a member added there.
        if (requestCode == 2002) {
            init();
        }
    }

    /**
     * 获取用户列表
     */
    public void findUserList() {
        // Sends the account's main uid and the saved token, and passes the handler to UserTask.
        Map<String, String> map = new HashMap<>();
        map.put("uid", accountUid);
        map.put("token", settingManager.getToken());
        new UserTask(this).getUserList(CommonData.SEARCH_ALL_USER, map, handler);
    }

    /**
     * 删除用户
     */
    public void deleteUser(int position, String uid) {
        // Stored before the request is sent, because the success reply carries no index of its
        // own.
        cuDeletePosition = position;
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", settingManager.getToken());
        LogUtil.e("***uid***" + uid);
        new UserTask(this).deleteUserById(CommonData.DELETE_USER, map, handler);
    }

    private class PreviewHandler extends Handler {
        private WeakReference<FamilyActivity> ref;

        PreviewHandler(FamilyActivity activity) {
            ref = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            FamilyActivity activity = ref.get();
            // Replies that arrive after the activity is collected or is finishing are dropped, so
            // no views are touched on a closed screen.
            if (activity == null)
                return;
            if (activity.isFinishing())
                return;

            switch (msg.what) {
                case 2008://获取所有用户信息
                    UserListResult userlistResult = (UserListResult) msg.obj;
                    // The list is cleared and rebuilt only when the result and its son list are
                    // non-null; otherwise the old list is handed back to the adapter unchanged.
                    if (userlistResult != null && userlistResult.getSon() != null) {
                        userList.clear();

                        UserListResult.FatherBean fatherBean = userlistResult.getFather();
                        if (fatherBean != null) {
                            LogUtil.e("***fatherBean**" + fatherBean);
                            UserModel userModel = new UserModel();
                            userModel.setUserName(fatherBean.getName());
                            userModel.setBheigth(fatherBean.getHeight());
                            userModel.setLevel("" + fatherBean.getGrade());
                            userModel.setWeightUnit("" + fatherBean.getUnit());
                            // The birthday string is read by fixed offsets: characters 0-3 as
                            // year, 5-6 as month and 8-9 as day. For "1990-05-17" that gives 1990,
                            // 5 and 17, so new Date(90, 4, 17).
                            String birthday = DateUtil.stampToDate02(fatherBean.getBirthday());
                            LogUtil.e("***birthday***" + birthday);
                            userModel.setBirth(birthday);
                            int year = Integer.parseInt(birthday.substring(0, 4));
                            int month = Integer.parseInt(birthday.substring(5, 7));
                            int day = Integer.parseInt(birthday.substring(8, 10));
                            // Date months are zero-based
                            int age = TimeUtils.getAge(new Date(year - 1900, month - 1, day));
                            userModel.setAgeYear(age);
                            userModel.setTargetWeight(fatherBean.getTargetWeightKg());
                            userModel.setPer_photo(fatherBean.getImageUrl());
                            userModel.setSex("" + fatherBean.getSex());
                            userModel.setUid(fatherBean.getUid());
                            userModel.setId(fatherBean.getUid());
                            userList.add(userModel);
                        }
                        if (userlistResult.getSon() != null && !userlistResult.getSon().isEmpty()) {

                            for (int i = 0; i < userlistResult.getSon().size(); i++) {
                                UserListResult.SonBean contentBean = userlistResult.getSon().get(i);
                                if (contentBean != null) {
                                    LogUtil.e("***contentBean**" + contentBean);
                                    UserModel userModel = new UserModel();
                                    userModel.setUserName(contentBean.getName());
                                    userModel.setBheigth(contentBean.getHeight());
                                    // Unlike the father entry, the son's grade is passed as-is
                                    // instead of being turned into a string with "".
                                    userModel.setLevel(contentBean.getGrade());
                                    userModel.setWeightUnit("" + contentBean.getUnit());
                                    String birthday = DateUtil.stampToDate02(contentBean.getBirthday());
                                    LogUtil.e("***birthday***" + birthday);
                                    userModel.setBirth(birthday);
                                    int year = Integer.parseInt(birthday.substring(0, 4));
                                    int month = Integer.parseInt(birthday.substring(5, 7));
                                    int day = Integer.parseInt(birthday.substring(8, 10));
                                    int age = TimeUtils.getAge(new Date(year - 1900, month - 1, day));
                                    userModel.setAgeYear(age);
                                    userModel.setTargetWeight(contentBean.getTargetWeightKg());
                                    userModel.setPer_photo(contentBean.getImageUrl());
                                    userModel.setSex("" + contentBean.getSex());
                                    userModel.setUid(contentBean.getUid());
                                    userModel.setId(contentBean.getUid());
                                    userList.add(userModel);
                                }
                            }
                        }
                    }
                    LogUtil.e("用户列表:" + userList.size());
                    // Handing the same list object back keeps the adapter and userList pointing at
                    // one list.
                    activity.adapter.setList(userList);
                    activity.adapter.notifyDataSetChanged();
                    break;
                case 3002://删除用户成功
                    ToastUtil.show(FamilyActivity.this, "删除成功");
                    // The uid is read before userList.remove below, because removing first would
                    // shift the indexes and the wrong member's local rows would be deleted.
                    DataManager.deleteOneUserInfoByUid("" + userList.get(cuDeletePosition).getUid());
                    DataManager.deleteAllFatDataByUid("" + userList.get(cuDeletePosition).getUid());

                    // Leaves edit mode in the label, the flag and the adapter together, matching
                    // the "edit" state of the right-hand button.
                    tv_right.setText(getString(R.string.edit));
                    deleteStatus = false;
                    userList.remove(cuDeletePosition);
                    activity.adapter.setList(userList);
                    activity.adapter.setDelete(false);
                    activity.adapter.notifyDataSetChanged();
                    // After a deletion, index 0 (the main user) becomes the current user.
                    selectCurrentUser(0);
                    EventBus.getDefault().post("ADD_OR_DELETE_USER");

                    break;
                case 3001:
                    ToastUtil.show(FamilyActivity.this, "删除失败");
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * 已选中的用户信息
     */
    private void selectCurrentUser(int position) {
        // A position one past the last member opens the add screen. Otherwise the member's profile
        // is copied into settingManager and BaseApplication.userModel, which the refresh events
        // posted afterwards rely on.
        if (position == userList.size()) {
            Intent intent = new Intent(FamilyActivity.this, UserInfoActivity.class);
            intent.putExtra("flag", 1);
            startActivityForResult(intent, 2002);
        } else {
            UserModel userModel = userList.get(position);

            LogUtil.e("****userModel-->" + userModel);
            settingManager.setUid(userModel.getUid() + "");
            settingManager.setImageUrl(userModel.getPer_photo());
            settingManager.setAge(userModel.getAgeYear());

            settingManager.setNickName(userModel.getUserName());
            // The cast drops the fraction, so a height of 172.6 is stored as 172.
            settingManager.setHeight((int) userModel.getBheigth());
            // Sex is kept as a string in UserModel and has to be numeric text here, or parseInt
            // throws.
            settingManager.setSex(Integer.parseInt(userModel.getSex()));
            settingManager.setTargetWeight(userModel.getTargetWeight());

            float targetWeight = 50.0f;
            // A target weight of 0.0 is replaced by 50.0f, for example 0.0 → 50.0 and 62.5 → 62.5.
            // This second write replaces the raw value saved just above.
            if (userModel.getTargetWeight() == 0.0) {
                targetWeight = 50.0f;
            } else {
                targetWeight = userModel.getTargetWeight();
            }
            settingManager.setTargetWeight(targetWeight);
            settingManager.setImageUrl(userModel.getPer_photo());

            BaseApplication.userModel = userModel;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending replies are removed and the field is cleared, so nothing from the network
        // reaches this screen after it is destroyed.
        if (handler != null) {
            handler.removeMessages(2008);//获取所有用户信息
            handler.removeMessages(2007);
            handler.removeMessages(3002);//删除用户成功
            handler.removeMessages(3001);//删除用户失败
            handler.removeCallbacksAndMessages(null);

            handler = null;
        }

    }


}
