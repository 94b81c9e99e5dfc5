/*
 * Screen where the user types or scans an invitation code and binds it. Every edit clears the
 * stored code, enables the confirm button for non-empty text and asks the presenter to check the
 * text. showData then shows the referrer and stores the checked code, and confirm binds only that
 * stored code. hideLoading serves as the bind-success callback: it shows a toast and moves on to
 * the device search screen. Scanning first asks for camera permission, then starts
 * ScanBarCodeActivity with request code 5 and fills the field from the scan's "rand" parameter.
 */
package com.dornenex.distribution.invitationcode;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.business.device.binddevice.SearchDeviceNewActivity;
import com.dornenex.nutritionscale.mvp.b2.BaseMvpActivity;

import unnamed.ActivityNavigator;
import unnamed.ArticlePresenter;
import unnamed.ArticleView;
import unnamed.ImageOptions;
import unnamed.BadgeUtils;
import unnamed.ConfirmDialog;
import unnamed.EventTracker;
import com.bumptech.glide.Glide;
import unnamed.ItemData;
import unnamed.LocationSettingsUtils;
import unnamed.PermissionRequester;
import unnamed.ToastUtils;
import unnamed.UrlParams;
import unnamed.UserPrefs;

/**
 * 邀请码 扫码、输入页面
 */
public class InvitationCodeActivity extends BaseMvpActivity<ArticleView, ArticlePresenter> implements ArticleView, View.OnClickListener {
    /**
     * 输入的邀请码
     */
    @Bind(R.id.et_invitateCode)
    public EditText et_invitateCode;

    /**
     * The six level views are only coloured in initView.
     */
    @Bind(R.id.level1)
    public View level1;

    @Bind(R.id.level2)
    public View level2;

    @Bind(R.id.level3)
    public View level3;

    @Bind(R.id.level4)
    public View level4;

    @Bind(R.id.level5)
    public View level5;

    @Bind(R.id.level6)
    public View level6;
    /**
     * 绑定按钮
     */
    @Bind(R.id.tv_confirm)
    public Button tv_confirm;

    /**
     * Holds the most recent permission dialog; each showPermissionDialog call replaces it.
     */
    public ConfirmDialog dialog;


    /* 推荐人信息*/
    public TextView tvUserName;
    /**
     * Looked up by hand in initView rather than bound, so uses are null-checked.
     */
    public ImageView civUserPhoto;
    public RelativeLayout rlHead;

    /*邀请码*/
    public String inviteCode;

    /**
     * Set to 1 once a scan fills the field and never reset here; confirm uses it to pick which
     * tracking event to send.
     */
    public int scanned = 0;


    @Override
    public int getLayoutId() {
        return R.layout.distribution_activity_invitation_code;
    }


    @Override
    public void initView() {
        // Must run first; the level views and et_invitateCode used below are only assigned by the
        // binder.
        ButterKnife.bind(this);
        level1.setBackgroundColor(getResources().getColor(R.color.col_54C27B));
        level2.setBackgroundColor(getResources().getColor(R.color.col_54C27B));
        level3.setBackgroundColor(getResources().getColor(R.color.col_54C27B));
        level4.setBackgroundColor(getResources().getColor(R.color.col_54C27B));
        level5.setBackgroundColor(getResources().getColor(R.color.col_54C27B));
        level6.setBackgroundColor(getResources().getColor(R.color.col_54C27B));

        tvUserName = findViewById(R.id.tv_user_name);
        civUserPhoto = findViewById(R.id.civ_user_photo);
        rlHead = findViewById(R.id.rlHead);
        findViewById(R.id.title_bar).setVisibility(View.GONE);
        // Set while this screen is shown; jumpToSearchDevice clears it again.
        UserPrefs.getInstance().setBindingInvitation(true);
    }

    @Override
    public void initData() {
        et_invitateCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence c, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A code stored by an earlier check no longer matches the edited text, so it is
                // dropped until showData delivers a new one.
                inviteCode = null;
                updateConfirmState();

            }
        });
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.show(msg);
    }

    /**
     * Whenever the presenter calls this, the screen reports a successful bind and leaves for
     * device search.
     */
    @Override
    public void hideLoading() {
        ToastUtils.showShort(this, getString(R.string.distribution_binding_code_bind_success));
        jumpToSearchDevice();
    }

    @Override
    public void showData(ItemData itemData) {
        if (tvUserName == null || itemData == null)
            return;
        tvUserName.setText(itemData.getName());
        Glide.with(this).load(itemData.getAvatarUrl()).apply(ImageOptions.avatarOptions(UserPrefs.getInstance())).into(civUserPhoto);

        if (rlHead != null)
            rlHead.setVisibility(View.VISIBLE);

        // The only place inviteCode is set, which makes a checked code a precondition for binding
        // on confirm.
        inviteCode = itemData.getInviteCode();
    }


    @Override
    public void onRefresh() {
        // Hides the referrer header but keeps any stored inviteCode.
        if (rlHead != null)
            rlHead.setVisibility(View.GONE);
    }

    @Override
    public ArticlePresenter createPresenter() {
        return new ArticlePresenter();
    }

    public void startScanActivity(String permission) {
        if (permission.equalsIgnoreCase(Manifest.permission.CAMERA)) {
            // Request code 5 is the value onActivityResult matches to handle the scan result.
            ActivityNavigator.startActivityForResultWithIntent(this, ScanBarCodeActivity.class, new Intent(), 5);
        }
    }

    public void onCameraPermissionDenied(String permission) {
        if (permission.equals(Manifest.permission.CAMERA)
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // After a denial, false here means the system will not ask again, so the user is sent
            // to the app settings instead; below Android M nothing is shown.
            boolean showRationale = shouldShowRequestPermissionRationale(
                    Manifest.permission.CAMERA);

            if (!showRationale) {
                showPermissionDialog(getString(R.string.turnOnCameralimit), getString(R.string.opentheCamerapermissiontousethesoftwarenormally), getString(R.string.setting), new ConfirmDialog.CommonDialogCloseListener() {
                    @Override
                    public void onClose(Dialog dialog, boolean confirmed) {
                        if (confirmed) {
                            LocationSettingsUtils.openAppSettings(InvitationCodeActivity.this);
                        } else {
                            ToastUtils.showResource(InvitationCodeActivity.this, R.string.camera_privileges_are_prohibited);
                        }
                        dialog.dismiss();
                    }
                });
            } else {
                ToastUtils.showResource(this, R.string.camera_privileges_are_prohibited);
            }
        }
    }

    public void showPermissionDialog(String title, String content, String btnContent, ConfirmDialog.CommonDialogCloseListener listener) {
        // No dialog on an activity that is finishing or destroyed.
        if (isFinishing() || isDestroyed()) return;
        dialog = new ConfirmDialog(this, R.style.comDialog);
        if (dialog != null && !(dialog.isShowing())) {
            dialog.setTitleText(title);
            dialog.setContentText(content);
            dialog.setButtonText(btnContent);
            dialog.setOnCloseListener(listener);
            dialog.show();
        }
    }

    public final void jumpToSearchDevice() {
        Intent intent = new Intent();
        intent.putExtra("from_login", 1);
        ActivityNavigator.startActivityWithIntent(this, SearchDeviceNewActivity.class, intent, true);
        // Clears the flag set in initView once the user leaves for device search.
        UserPrefs.getInstance().setBindingInvitation(false);
    }

    @OnClick({R.id.tv_confirm,
            R.id.title_left_imageview,
            R.id.invitate_code_id_start_scan,
            R.id.distribution_invitation_code_id_jump
    })
    public void OnClick(View v) {
        switch (v.getId()) {
            // Skips binding and goes straight to device search.
            case R.id.distribution_invitation_code_id_jump:
                jumpToSearchDevice();
                break;
            case R.id.title_left_imageview:
                ActivityNavigator.finishWithTransition(InvitationCodeActivity.this);
                break;
            case R.id.invitate_code_id_start_scan:
                PermissionRequester requester = new PermissionRequester(InvitationCodeActivity.this);
                // The permission result arrives asynchronously; the tracking event below is sent
                // at once, whatever the result.
                requester.request(Manifest.permission.CAMERA)
                        .subscribe(resultBool -> {
                            if (resultBool) {
                                startScanActivity(Manifest.permission.CAMERA);
                            } else {
                                onCameraPermissionDenied(Manifest.permission.CAMERA);
                            }
                        });
                EventTracker.track("ST202");
                break;
            case R.id.tv_confirm:
                String strInvitateCode = et_invitateCode.getText().toString();
                // Binds the code stored by showData, not the raw text; when none is stored, an
                // empty field gets the "please input" toast and any other text gets the "input
                // error" toast.
                if (!TextUtils.isEmpty(inviteCode)) {
                    presenter.bindInvitationCode(inviteCode);
                    if (scanned == 1) {
                        EventTracker.track("ST250");
                    } else EventTracker.track("ST201");
                } else {
                    if (TextUtils.isEmpty(strInvitateCode)) {//输入框为空
                        ToastUtils.show(InvitationCodeActivity.this.getString(R.string.distribution_binding_code_please_input_code));
                    } else {
                        ToastUtils.show(InvitationCodeActivity.this.getString(R.string.distribution_binding_code_inputcode_error));//输入错误
                    }
                }
                break;
        }
    }

    public final void updateConfirmState() {
        String strInvitateCode = et_invitateCode.getText().toString();
        // The button is enabled exactly when the field has text; a check is requested only then.
        tv_confirm.setEnabled(!TextUtils.isEmpty(strInvitateCode));
        if (!TextUtils.isEmpty(strInvitateCode)) {
            presenter.checkInvitationCode(strInvitateCode);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 5) {//二维码扫描
            if (resultCode == RESULT_OK) {//二维码扫描结果值处理
                if (data != null) {
                    String result = data.getStringExtra("barcode");
                    if (TextUtils.isEmpty(result)) return;
                    // The scanned text is parsed as URL parameters and only "rand" is kept; a scan
                    // with rand=ABC12 fills ABC12, and a scan without it shows the "scan the app's
                    // code" toast.
                    result = (String) UrlParams.parse(result).get("rand");
                    if (et_invitateCode != null && !TextUtils.isEmpty(result)) {
                        et_invitateCode.setText(result);
                        // setText has already fired the text watcher, which cleared inviteCode and
                        // requested a check; this call asks the presenter again.
                        presenter.checkInvitationCode(result);
                        scanned = 1;
                    } else
                        ToastUtils.show(getString(R.string.distribution_binding_code_please_scan_app_ar_code));
                }
            }
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Releases the bound views before the base class tears down.
        ButterKnife.unbind(this);
        super.onDestroy();

    }

    @Override
    public void onPause() {
        // Reports the badge as not showing before the base pause runs.
        BadgeUtils.setShowing(false, this);
        super.onPause();
    }

    /**
     * Required by View.OnClickListener; clicks are handled by OnClick through the binder instead.
     */
    @Override
    public void onClick(View v) {
    }
}
