/*
 * Base for the app's fragments. It caches UserPrefs and the context on attach, sends "ST"
 * analytics events and page sessions to MobclickAgent, and shows confirm dialogs. It manages two
 * badge views: an unread-message badge filled from the server's badge counts, and an AI-scan badge
 * shown until UserPrefs records that the feature was used. Camera and Bluetooth permission helpers
 * end in the havePermissionCallBack or noHavePermissionCallBack hooks; camera results reach this
 * fragment through the host activity's onRequestPermissionsResult.
 */
package com.dornenex.nutritionscale.base;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.itingchunyu.badgeview.BadgeTextView;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.constants.Constant;
import com.dornenex.nutritionscale.entity.BadgeCount;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.Map;

import unnamed.BadgeUtils;
import unnamed.ConfirmDialog;
import unnamed.JsonResponseCallback;
import unnamed.LocationUtils;
import unnamed.LogUtil;
import unnamed.NutritionApi;
import unnamed.PermissionListener;
import unnamed.PermissionRequest;
import unnamed.ToastUtils;
import unnamed.UserPrefs;
import okhttp3.Call;

public class BaseFragment extends Fragment {

    public final int PERMISSIONS_REQUEST_ACCESS_COARSE_LOCATION = 1000;
    public UserPrefs settingManager;
    /**
     * Set in onAttach from getContext(), so it is null before the fragment is attached.
     */
    public Context mContext;
    /**
     * 消息角标
     */
    public BadgeTextView mBadgeTextView;

    public BadgeTextView btvAiScan;
    public int badgeCount = 0;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = getContext();
        settingManager = UserPrefs.getInstance(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        settingManager = UserPrefs.getInstance(getContext());
    }

    public void clickEventCallBack(String tag) {
        // Only a non-empty tag starting with "ST" reaches MobclickAgent, and the check also stops
        // null tags.
        if (!TextUtils.isEmpty(tag) && tag.startsWith("ST")) {
            LogUtil.log("BaseFragment Event tag = " + tag);
            MobclickAgent.onEvent(mContext, tag);
        }
    }

    /**
     * Same filter as the single-argument version, with map passed along with the event.
     */
    public void clickEventCallBack(String tag, Map map) {
        if (!TextUtils.isEmpty(tag) && tag.startsWith("ST")) {
            LogUtil.log("BaseFragment Event tag = " + tag);
            MobclickAgent.onEvent(mContext, tag, map);
        }
    }

    public void showDialog(String title, String content, String btnContent, ConfirmDialog.CommonDialogCloseListener commonDialogCloseListener) {
        // A new dialog is built on every call and not kept in a field, so it can only be closed
        // through the dialog handed to the listener.
        ConfirmDialog commonDialog = new ConfirmDialog(getContext(), R.style.comDialog);
        commonDialog.setTitleText(title);
        commonDialog.setContentText(content);
        commonDialog.setButtonText(btnContent);
        commonDialog.setOnCloseListener(commonDialogCloseListener);
        if (!commonDialog.isShowing()) {
            commonDialog.show();
        }
    }

    public void checkCameraPermission() {
        // The request goes through the activity, so the result arrives at the host's
        // onRequestPermissionsResult; a BaseActivity host forwards it here, where the camera
        // request code is handled. If the permission is already granted, havePermissionCallBack
        // runs at once.
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{
                            Manifest.permission.CAMERA},
                    Constant.MY_PERMISSIONS_REQUEST_ACCESS_COARSE_CAMERA);
        } else {
            havePermissionCallBack(Manifest.permission.CAMERA);
        }
    }

    public void checkPermission() {
        // Without the permissions, the explanation dialog comes first, and closing it either way
        // starts requestBlePermission; when they are already held, the hook receives
        // ACCESS_FINE_LOCATION.
        if (!LocationUtils.Companion.hasPermissions(getContext())) {
            showDialog("正在申请蓝牙相关权限", "为确保能实现使用硬件设备功能，示例应用需要申请你的蓝牙相关权限(定位开关和定位权限)。" +
                    "允许后，可以随时通过手机系统设置对授权进行管理。", "确定", new ConfirmDialog.CommonDialogCloseListener() {
                @Override
                public void onClose(Dialog dialog, boolean confirmed) {
                    requestBlePermission();
                    dialog.dismiss();
                }
            });

        } else {
            havePermissionCallBack(Manifest.permission.ACCESS_FINE_LOCATION);
        }
    }

    /**
     * @param view   显示角标的目标控件
     * @param X      横坐标
     * @param Y      纵坐标
     */
    public void initBadge(final View view, int X, int Y) {
        // The badge is attached to view with a count of 0 and stays hidden until getBadgeCount
        // finds unread items; X goes to the top padding and Y to the right padding.
        mBadgeTextView = new BadgeTextView(view.getContext());
        mBadgeTextView.setBadgeCount(0);
        mBadgeTextView.setTargetView(view);
        mBadgeTextView.setmDefaultTopPadding(X);
        mBadgeTextView.setmDefaultRightPadding(Y);
        mBadgeTextView.setVisibility(View.GONE);
    }

    /**
     * @param view   显示角标的目标控件
     * @param X      横坐标
     * @param Y      纵坐标
     */
    public void initAiScanBadge(Context context, final View view, int X, int Y) {
        // Built only while the AI-scan used flag is unset, and visible at once; otherwise
        // btvAiScan stays null.
        if (!settingManager.isFlagAiScanIsUsed()) {
            btvAiScan = new BadgeTextView(context);
            btvAiScan.setBadgeCount(0);
            btvAiScan.setTargetView(view);
            btvAiScan.setmDefaultTopPadding(X);
            btvAiScan.setmDefaultRightPadding(Y);
            btvAiScan.setVisibility(View.VISIBLE);
        }
    }

    public void showBadge() {
        if (mBadgeTextView == null) {
            return;
        }

        // The badge is set to GONE and then straight back to VISIBLE, so it ends up visible
        // whenever it exists.
        mBadgeTextView.setVisibility(View.GONE);
        if (mBadgeTextView.getVisibility() == View.GONE) {
            mBadgeTextView.setVisibility(View.VISIBLE);
        }
    }

    public void hideBadge() {
        if (mBadgeTextView == null) {
            return;
        }

        mBadgeTextView.setVisibility(View.GONE);
    }

    public void hideAiScanBadge() {
        // Hides the badge only after the used flag is stored, so updateAiScanUsedFlag must run
        // first.
        if (btvAiScan != null && btvAiScan.getVisibility() == View.VISIBLE && settingManager.isFlagAiScanIsUsed()) {
            btvAiScan.setVisibility(View.GONE);
        }
    }

    public void updateAiScanUsedFlag() {
        settingManager.setFlagAiScanIsUsed(true);
    }

    public void getBadgeCount() {
        NutritionApi.getBadgeCount(settingManager.getMainUserId(), new JsonResponseCallback<BadgeCount>(BadgeCount.class) {
            @Override
            public void onError(Call request, Exception exception, int id) {
                hideBadge();
            }

            @Override
            public void onResponse(BadgeCount response, int id) {
                if (response != null && response.isStatus()) {
                    BadgeCount.ObjBean obj = response.getObj();
                    if (obj != null) {
                        // The total is the sum of the four counts: for example 3+0+1+0 gives 4,
                        // which sets the launcher badge to 4 and shows the in-app badge, while a
                        // total of 0 hides it. A false status or a missing obj leaves both badges
                        // as they were.
                        badgeCount = obj.getCommentBadgeCount() +
                                obj.getFollowBadgeCount() +
                                obj.getNoticeBadgeCount() +
                                obj.getPraiseBadgeCount()
                        ;
                        // 设置桌面角标数
                        BadgeUtils.setBadgeCount(mContext, badgeCount);
                        if (badgeCount > 0) {
                            showBadge();
                        } else {
                            hideBadge();
                        }

                    }
                }
            }
        });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case Constant.MY_PERMISSIONS_REQUEST_ACCESS_COARSE_CAMERA:
                // Each permission in the result is reported on its own, so grantResults of
                // [GRANTED] for CAMERA calls havePermissionCallBack with CAMERA. An empty result,
                // as after an interrupted request, calls neither hook.
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        havePermissionCallBack(permissions[i]);
                    } else {
                        noHavePermissionCallBack(permissions[i]);
                    }
                }
                break;
        }
    }

    /**
     * Empty hooks for subclasses; the helpers here pass CAMERA or ACCESS_FINE_LOCATION.
     */
    public void havePermissionCallBack(String permission) {
    }

    public void noHavePermissionCallBack(String permission) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the call in onPause so MobclickAgent can time the page session.
        MobclickAgent.onResume(getContext());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(getContext());
    }

    public void requestBlePermission() {
        // Same flow as the activity's requestBluetoothPermission but bound to this fragment: any
        // denial shows the toast, the denied hook runs only when every requested permission was
        // denied, and a partial grant is reported as denied.
        String[] needPermissions = LocationUtils.Companion.getPermissions().toArray(new String[0]);
        PermissionRequest permissionRequest = PermissionRequest.withFragment(this);
        permissionRequest.permissions(needPermissions);
        permissionRequest.request(new PermissionListener() {

            @Override
            public void onDenied(@NonNull List<String> deniedPermission, boolean forever) {
                ToastUtils.showToast(getContext(), "您禁止了蓝牙相关权限，蓝牙相关功能将无法使用");
                if (deniedPermission.size() >= needPermissions.length) {
                    noHavePermissionCallBack(Manifest.permission.ACCESS_FINE_LOCATION);
                }
            }

            @Override
            public void onGranted(@NonNull List<String> grantedPermission, boolean all) {
                if (all) {
                    havePermissionCallBack(Manifest.permission.ACCESS_FINE_LOCATION);
                } else {
                    noHavePermissionCallBack(Manifest.permission.ACCESS_FINE_LOCATION);
                }
            }
        });
    }

}
