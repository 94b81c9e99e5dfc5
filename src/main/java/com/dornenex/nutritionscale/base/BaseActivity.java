/*
 * Abstract base for the app's screens. onCreate sets the layout from getLayoutId2, binds views,
 * fetches the DeviceDao and UserPrefs singletons, registers on the event bus and sets up the
 * status bar, then calls initListeners, initViews, initData and initEvents in that order;
 * onDestroy undoes the binding, the event-bus registration and the status bar. It swallows
 * ACTION_DOWN events that arrive within 100 ms of the last accepted one, offers shared loading and
 * confirm dialogs that onPause dismisses, and passes "ST" analytics tags on. Permission helpers
 * end in the onPermissionGranted or onPermissionDenied hooks, and permission results are passed on
 * to attached fragments. When the activity stops while the app is in the background, it fetches
 * the unread counts and sets the launcher badge.
 */
package com.dornenex.nutritionscale.base;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.dornenex.nutritionscale.BaseApplication;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.entity.BadgeCount;

import java.util.List;
import java.util.Map;

import unnamed.BadgeUtils;
import unnamed.ColorUtils;
import unnamed.ConfirmDialog;
import unnamed.DeviceDao;
import unnamed.JsonResponseCallback;
import unnamed.EventBusHelper;
import unnamed.LocationUtils;
import unnamed.LogUtil;
import unnamed.NutritionApi;
import unnamed.PermissionListener;
import unnamed.PermissionRequest;
import unnamed.StatusBarManager;
import unnamed.StatusBarUtils;
import unnamed.ToastUtils;
import unnamed.UserPrefs;
import okhttp3.Call;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Filled in onCreate, so it is null until then; the same holds for settingManager.
     */
    public DeviceDao activityHelper;
    public UserPrefs settingManager;
    /**
     * context and activity both point at this activity once onCreate has run; the badge calls and
     * the inner receivers read context.
     */
    public Context context;
    public Activity activity;

    public StatusBarManager statusBarManager;

    /**
     * Created by the first showLoadingDialog call and then reused for the life of the activity.
     */
    public Dialog loadingDialog;

    /**
     * Holds only the dialog from the latest showCommonDialog call, which is the one
     * dismissCommonDialog can close.
     */
    public ConfirmDialog commonDialog;

    /**
     * Null unless a subclass assigns it; NotNetworkRemindReceiver shows or hides it only when it
     * is set.
     */
    public TextView networkTipView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must exist before ButterKnife.bind, which looks up the annotated views
        // inside it.
        setContentView(getLayoutId2());
        ButterKnife.bind(this);
        // Helpers and the context fields are filled before the init hooks below, so subclasses can
        // use them in initViews, initData and initEvents.
        activityHelper = DeviceDao.getInstance(this);
        settingManager = UserPrefs.getInstance(this);
        context = this;
        activity  = this;
        // Registered for every instance here and unregistered in onDestroy; both calls must stay
        // paired.
        EventBusHelper.getDefault().register(this);
        // initStatusBar must run first, because initStatusBarStyle configures the statusBarManager
        // it creates.
        initStatusBar();
        initStatusBarStyle();
        initListeners();
        registerNetworkReceiver();
        initViews();
        initData();
        initEvents();
    }


    @Override
    public void onDestroy() {
        ButterKnife.unbind(this);
        EventBusHelper.getDefault().unregister(this);
        // The null check covers a subclass that overrides initStatusBar without creating the
        // manager.
        if (statusBarManager != null) {
            statusBarManager.destroy();
        }
        super.onDestroy();
    }


    public abstract int getLayoutId2();

    /**
     * Optional hook, empty by default, called after the status bar setup and before initViews.
     */
    public void initListeners() {
    }


    /**
     * Called from onCreate after the views are bound, followed by initData and then initEvents.
     */
    public abstract void initViews();

    public abstract void initData();


    public abstract void initEvents();


    /**
     * Creates the manager that initStatusBarStyle, setStatusBarColor and onDestroy rely on, and
     * applies its default settings once.
     */
    public void initStatusBar() {
        statusBarManager = StatusBarManager.with(this);

        statusBarManager.init();
    }

    /**
     * 是否过滤快速连续点击
     */
    public boolean touchFilterEnabled = true;

    /**
     * Time in ms of the last ACTION_DOWN that was let through; starting at 0 means the first touch
     * is accepted.
     */
    public long lastTouchTime = 0;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!touchFilterEnabled) {
            return super.dispatchTouchEvent(ev);
        }
        // Only ACTION_DOWN is filtered, so the later moves and ups of a swallowed gesture still go
        // to super.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (isFastClick()) {

                    // Returning true consumes the down without dispatching it, so no view in the
                    // window receives the tap.
                    return true;
                }

                break;
        }
        return super.dispatchTouchEvent(ev);
    }


    /**
     * Returns true when the current time is 0 to 100 ms after lastTouchTime and then leaves
     * lastTouchTime unchanged, so the window is measured from the last accepted touch. Example: a
     * touch accepted at 1000 followed by one at 1050 gives a diff of 50, which is dropped; a touch
     * at 1150 gives 150, is accepted and moves lastTouchTime to 1150. A negative diff, as after a
     * clock change, is accepted and resets the time.
     */
    public boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        boolean result = false;
        long diff = currentTime - lastTouchTime;
        if (diff >= 0 && diff <= 100) {
            result = true;
        } else
            lastTouchTime = currentTime;
        return result;
    }

    @Override
    public void onResume() {
        try {
            // Exceptions from super.onResume are caught and printed instead of propagating.
            super.onResume();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Both branches give a white status bar that fits system windows; where dark text is not
     * supported, dark font with a 0.2 alpha is used in place of plain dark font.
     */
    public void initStatusBarStyle() {
        if (StatusBarManager.isDarkFontSupported()) {
            statusBarManager.setDarkFont(true);
            statusBarManager.setColor(R.color.white);
            statusBarManager.setFitsSystemWindows(true);
            statusBarManager.init();
        } else {
            statusBarManager.setDarkFontWithAlpha(true, 0.2f);
            statusBarManager.setColor(R.color.white);
            statusBarManager.setFitsSystemWindows(true);
            statusBarManager.init();
        }
    }

    /**
     * 跟踪统计事件
     *
     * @param tag
     */
    public void trackEvent(String tag) {
        // Every tag is logged, but only a non-empty tag starting with "ST" is passed on, and only
        // while BaseApplication.isPushEnabled is true.
        LogUtil.log("Event tag = " + tag);
        if (!TextUtils.isEmpty(tag) && tag.startsWith("ST")) {
            if (BaseApplication.isPushEnabled) {
                ToastUtils.trackEvent(context, tag);
            }
        }
    }

    /**
     * 统计带参事件
     *
     * @param tag
     * @param map
     */
    public void trackEventWithParams(String tag, Map map) {
        // Uses the same "ST" prefix and push-flag checks as trackEvent, but logs the tag only
        // after it passes the prefix check.
        if (!TextUtils.isEmpty(tag) && tag.startsWith("ST")) {
            LogUtil.log("Event tag = " + tag);
            if (BaseApplication.isPushEnabled) {
                ToastUtils.trackEvent(context, tag);
            }
        }
    }

    public void showCommonDialog(String title, String content, String btnContent,
                                 ConfirmDialog.CommonDialogCloseListener commonDialogCloseListener) {
        // No dialog is shown once the activity is finishing or destroyed, since its window is
        // going away.
        if (this.isFinishing() || this.isDestroyed()) {
            return;
        }
        // Each call builds a new ConfirmDialog and overwrites commonDialog, so an earlier dialog
        // that is still showing is no longer reachable from dismissCommonDialog.
        commonDialog = new ConfirmDialog(this, R.style.comDialog);
        if (commonDialog != null && !commonDialog.isShowing()) {
            commonDialog.setTitleText(title);
            commonDialog.setContentText(content);
            commonDialog.setButtonText(btnContent);
            commonDialog.setOnCloseListener(commonDialogCloseListener);
            commonDialog.show();
        }
    }

    public void dismissCommonDialog() {
        if (commonDialog != null && commonDialog.isShowing()) {
            commonDialog.dismiss();
        }
    }

    /**
     * A fresh layout is inflated on every call but only becomes the dialog's content the first
     * time; later calls write the text into the existing dialog's tipTextView. A null or empty
     * text leaves the earlier text and visibility as they were.
     */
    public void showLoadingDialog(String containedText) {
        View loadView = LayoutInflater.from(this).inflate(R.layout.mdroid_load_dialog, null);
        TextView tipTextView = (TextView) (loadingDialog != null
                ? loadingDialog.findViewById(R.id.tipTextView)
                : loadView.findViewById(R.id.tipTextView));
        if (!TextUtils.isEmpty(containedText)) {
            tipTextView.setText(containedText);
            tipTextView.setVisibility(View.VISIBLE);
        }
        // A dialog that is already showing only gets its text updated.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            return;
        }
        // 创建自定义样式dialog
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this, R.style.dialogStyle);
            // The back button can cancel the dialog, but taps outside it cannot.
            loadingDialog.setCancelable(true);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setContentView(loadView, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT,
                    LinearLayout.LayoutParams.FILL_PARENT)); // 设置布局
        }
        loadingDialog.show();

    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 监测当软件退到后台时BadgeView的个数
     */
    public void loadBadgeCount() {
        // Requests the counts for the main user; network errors are ignored and leave the launcher
        // badge unchanged.
        NutritionApi.getBadgeCount(settingManager.getMainUserId(), new JsonResponseCallback<BadgeCount>(BadgeCount.class) {
            @Override
            public void onError(Call request, Exception exception, int id) {

            }

            @Override
            public void onResponse(BadgeCount response, int id) {
                try {
                    if (response != null && response.isStatus()) {
                        BadgeCount.ObjBean obj = response.getObj();
                        if (obj != null) {
                            // The launcher badge shows the sum of the four counts, for example
                            // 2+0+1+4 gives 7; if obj is missing, nothing is set.
                            int count = obj.getCommentBadgeCount() +
                                    obj.getFollowBadgeCount() +
                                    obj.getNoticeBadgeCount() +
                                    obj.getPraiseBadgeCount()
                                    ;
                            BadgeUtils.setBadgeCount(context, count);
                        }
                    } else {
                        // A null response or a false status resets the launcher badge to 0.
                        BadgeUtils.setBadgeCount(context, 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public void onPause() {
        try {
            // Both dialogs are dismissed before super.onPause, and any exception from these steps
            // is only printed.
            dismissCommonDialog();
            dismissLoadingDialog();
            super.onPause();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void requestCameraPermission() {
        // Request code 100 is shared with requestStoragePermission. The result comes back through
        // onRequestPermissionsResult, which passes it to fragments rather than to
        // onPermissionGranted, so only a permission that is already granted calls the hook here,
        // at once.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{
                            Manifest.permission.CAMERA},
                    100);
        } else {
            onPermissionGranted(Manifest.permission.CAMERA);
        }
    }
    public void requestStoragePermission() {
        // Below API 23, permissions are granted at install time, so the hook is called directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 检查是否已经有权限
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                // 申请WRITE_EXTERNAL_STORAGE权限
                ActivityCompat.requestPermissions(this, new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        100);
            } else {
                onPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        } else {
            onPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    public void requestBluetoothPermission() {
        // The permission list comes from LocationUtils, and both outcomes are reported under the
        // single name ACCESS_FINE_LOCATION.
        String[] needPermissions = LocationUtils.Companion.getPermissions().toArray(new String[0]);
        PermissionRequest permissionRequest = PermissionRequest.withActivity(this);
        permissionRequest.permissions(needPermissions);
        permissionRequest.request(new PermissionListener() {

            @Override
            public void onDenied(@NonNull List<String> deniedPermission, boolean forever) {
                ToastUtils.showToast(BaseActivity.this, "您禁止了蓝牙相关权限，蓝牙相关功能将无法使用");
                // The toast appears on any denial, but onPermissionDenied runs only when the
                // denied list is as long as the request: with 2 of 2 denied the hook runs, while 1
                // of 2 gives only the toast.
                if (deniedPermission.size() >= needPermissions.length) {
                    onPermissionDenied(Manifest.permission.ACCESS_FINE_LOCATION);
                }
            }

            @Override
            public void onGranted(@NonNull List<String> grantedPermission, boolean all) {
                // all is false when only some permissions were granted, and that case is reported
                // as denied.
                if (all) {
                    onPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION);
                } else {
                    onPermissionDenied(Manifest.permission.ACCESS_FINE_LOCATION);
                }
            }
        });
    }

    public void checkBluetoothPermission() {
        // Without the permissions, an explanation dialog comes first; closing it, confirmed or
        // not, starts the runtime request.
        if (LocationUtils.Companion.hasPermissions(this)) {
            onPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION);
        } else {
            showCommonDialog("正在申请蓝牙相关权限", "为确保能实现使用硬件设备功能，示例应用需要申请你的蓝牙相关权限(定位开关和定位权限)。" +
                            "允许后，可以随时通过手机系统设置对授权进行管理。", "确定", new ConfirmDialog.CommonDialogCloseListener() {
                @Override
                public void onClose(Dialog dialog, boolean confirmed) {
                    requestBluetoothPermission();
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * Empty hook for subclasses; the helpers here call it with CAMERA, WRITE_EXTERNAL_STORAGE or
     * ACCESS_FINE_LOCATION.
     */
    public void onPermissionGranted(String permissionName) {

    }


    /**
     * Empty hook; the helpers here call it only with ACCESS_FINE_LOCATION.
     */
    public void onPermissionDenied(String permissionName) {

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results of requests made through ActivityCompat on this activity arrive here, including
        // those a BaseFragment starts through getActivity(). Each non-null top-level fragment gets
        // them and picks out its own request code; nested child fragments are not reached.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments == null) {
            return;
        }
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    /**
     * 设置顶部TopBar的颜色
     *
     * @param color
     */
    public void setStatusBarColor(View topView, int color) {
        // The status bar gets dark text over the given color with fitsSystemWindows turned off.
        // topView takes the same color and a top margin equal to the status bar height capped at
        // 65, so a height of 72 gives 65 and a height of 48 gives 48.
        statusBarManager.setDarkFont(true);
        statusBarManager.setColor(color);
        statusBarManager.setFitsSystemWindows(false);
        statusBarManager.init();

        topView.setBackgroundColor(ColorUtils.getColor(this, color));
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        if (statusBarHeight >= 65) {
            StatusBarUtils.setMargins(topView, 0, 65, 0, 0);
        } else {
            StatusBarUtils.setMargins(topView, 0, statusBarHeight, 0, 0);
        }
    }

    public final void registerNetworkReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
    }

    /**
     * 网络断开时提示
     */
    public class NotNetworkRemindReceiver extends BroadcastReceiver {
        /**
         * Must be assigned before a broadcast arrives, because checkNetworkState and onReceive
         * read it without a null check.
         */
        public BaseActivity activity;

        /**
         * A null active network counts as disconnected. In that case a toast is shown, and if
         * networkTipView is set it becomes visible and a tap on it opens the system settings; with
         * a network present the tip view is hidden.
         */
        public final void checkNetworkState() {
            ConnectivityManager manager = (ConnectivityManager) activity.context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = manager.getActiveNetworkInfo();
            if (activeNetworkInfo == null) {
                ToastUtils.showMessage(activity, "您的网络已断开");
                if (activity.networkTipView == null) {
                    return;
                }
                activity.networkTipView.setVisibility(View.VISIBLE);
                activity.networkTipView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent wifiSettingsIntent =
                                new Intent(Settings.ACTION_SETTINGS);
                        activity.startActivityForResult(wifiSettingsIntent, 0);
                    }
                });
            } else {
                if (activity.networkTipView != null) {
                    activity.networkTipView.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onReceive(Context context, final Intent intent) {
            String action = intent.getAction();
            // Other actions are ignored; the intent's action must not be null here.
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                checkNetworkState();
            }
        }
    }

    public class ExitReceiver extends BroadcastReceiver {
        /**
         * Must be set before a broadcast arrives; any broadcast finishes this activity, whatever
         * its action.
         */
        public BaseActivity activity;

        @Override
        public void onReceive(Context context, Intent intent) {
            activity.finish();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        checkAppInBackground();
        LogUtil.log("dev_ onStop");
    }

    public void checkAppInBackground() {
        // When the app is no longer in the foreground, the unread counts are requested again and
        // the launcher badge is refreshed; in the foreground only a log line is written.
        if (!BaseApplication.getInstance().isAppInForeground()) {
            LogUtil.log("dev_ 应用退到后台");
            loadBadgeCount();
            BadgeUtils.refreshBadge(context);
        } else {
            LogUtil.log("dev_ 前台");
        }
    }
}
