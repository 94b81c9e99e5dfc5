/*
 * Lets the user enter a name, sex, age, height and target weight with rulers and a radio group,
 * optionally pick and upload an avatar, and then save either the main account's profile or a new
 * sub-user. The picker and permission flows end in onActivityResult, which compresses the chosen
 * file and hands it to UserApi. Network results come back as Messages on the static
 * UserInfoHandler, which clears the uploading flag and dispatches to saveUserLocal or
 * saveSubUserInfo. Those write a UserModel to FatDataRepository, the settings and
 * BaseApplication.currentUser, post EventBus events and then navigate. The from_login extra
 * chooses between the main-account and sub-user paths throughout.
 */
package com.dornenex.nutritionscale.business.mine.user;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import butterknife.Bind;

import com.dornenex.nutritionscale.BaseApplication;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.base.BaseActivity;
import com.dornenex.nutritionscale.business.device.binddevice.SearchDeviceNewActivity;
import com.dornenex.nutritionscale.business.main.MainActivity;
import com.dornenex.nutritionscale.constants.Constant;
import com.dornenex.nutritionscale.entity.Result;
import com.dornenex.nutritionscale.entity.SubUserBean;
import com.dornenex.nutritionscale.entity.dbmodule.UserModel;
import com.dornenex.nutritionscale.permissionManager.PermissionType;
import com.dornenex.nutritionscale.view.AgeRulerView;
import com.dornenex.nutritionscale.view.GlideImageLoader;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.mylhyl.circledialog.CircleDialog;
import com.zkk.view.rulerview.RulerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.BadgeUtils;
import unnamed.ConfirmDialog;
import org.greenrobot.eventbus.EventBus;
import unnamed.EventBusHelper;
import unnamed.FatDataRepository;
import com.bumptech.glide.Glide;
import unnamed.ImageOptions;
import unnamed.ImageUtils;
import unnamed.LogUtils;
import unnamed.MathHelper;
import io.reactivex.functions.Consumer;
import unnamed.PermissionRequester;
import unnamed.ToastUtils;
import unnamed.TimeUtils;
import unnamed.UnitFormatter;
import unnamed.UserApi;
import unnamed.UserPrefs;

public class UserInfoActivity extends BaseActivity {

    @Bind(R.id.title_left_imageview)
    public ImageView titleLeftImageview;
    @Bind(R.id.title_middle_textview)
    public TextView titleMiddleTextview;
    @Bind(R.id.title_right_textview)
    public TextView titleRightTextview;
    @Bind(R.id.title_right_imageview)
    public ImageView titleRightImageview;
    @Bind(R.id.civ_up_user_icon)
    public ImageView civUpUserIcon;
    @Bind(R.id.iv_sex)
    public ImageView ivSex;
    @Bind(R.id.et_user_name)
    public EditText etUserName;
    @Bind(R.id.radio_man)
    public RadioButton radioMan;
    @Bind(R.id.radio_woman)
    public RadioButton radioWoman;
    @Bind(R.id.rg_sex)
    public RadioGroup rgSex;
    @Bind(R.id.tv_age_value)
    public TextView tvAgeValue;
    @Bind(R.id.ruler_age)
    public AgeRulerView rulerAge;
    @Bind(R.id.tv_height)
    public TextView tvHeight;
    @Bind(R.id.ruler_height)
    public RulerView rulerHeight;
    @Bind(R.id.tv_weight)
    public TextView tvWeight;
    @Bind(R.id.ruler_weight)
    public RulerView rulerWeight;
    @Bind(R.id.tv_user_finish)
    public TextView tvUserFinish;
    /**
     * Static, so it is shared by every instance of this screen. initViews replaces it and
     * onDestroy sets it to null. UserApi posts its results to the handler object that was passed
     * when the request was made.
     */
    public static UserInfoHandler handler;
    /**
     * Filled from the picker result; because the select limit is one, only its first entry is
     * read.
     */
    public ArrayList<ImageItem> selectedImages = new ArrayList<>();
    public int sex = 1; //1为男，0为女
    public int fromLogin = 0; //默认不是从登陆页面进入，为1表示从登录进入
    /**
     * Kept so showAvatarDialog can skip opening a second chooser and onDestroy can dismiss it.
     */
    public DialogFragment dialogFragment;
    public int age = 18;
    public int heightCm = 160; //单位厘米
    /**
     * The rulers and labels convert this value to the display unit through UnitFormatter.
     */
    public float weightKg = 55f; //单位Kg
    public String userName;
    /**
     * Empty until an upload succeeds. While it is empty, the sex-based placeholder icon and a
     * default image URL chosen by sex are used instead.
     */
    public String headImageUrl;
    /**
     * Blocks a second save request while one is in flight. It is set in submitUserInfo and cleared
     * by each save-result case in the handler.
     */
    public boolean uploading = false;

    @Override
    public int getLayoutId2() {
        return R.layout.activity_update_user_info;
    }

    @Override
    public void initViews() {
        // Created before anything else, so it exists before any request can be sent. It holds the
        // activity only weakly.
        handler = new UserInfoHandler(this);
        // Defaults to 0 when the extra is absent, which selects the sub-user path in
        // submitUserInfo.
        fromLogin = getIntent().getIntExtra("from_login", 0);
        //图片选择器
        configImagePicker();
        titleLeftImageview.setVisibility(View.VISIBLE);
        titleMiddleTextview.setVisibility(View.VISIBLE);
        titleMiddleTextview.setText(R.string.addMember);
    }

    @Override
    public void initData() {
        // Ages run from 10 to 99 and heights from 100 to 220 cm, both in steps of one.
        // submitUserInfo still resets values that fall below these minimums.
        rulerAge.setValue(age, 10, 99, 1);
        rulerHeight.setValue(heightCm, 100, 220, 1);
        // The weight ruler works in the display unit. The starting weight and the 30 to 220 kg
        // bounds are converted before setValue, and the step is 0.1 in that unit.
        float curWeight = UnitFormatter.toDisplayWeight(settingManager, weightKg);
        rulerWeight.setValue(curWeight, UnitFormatter.toDisplayWeight(settingManager, 30.0d),
                UnitFormatter.toDisplayWeight(settingManager, 220.0d), 0.1f);
        tvWeight.setText(UnitFormatter.formatWeight(settingManager, weightKg));
    }

    @Override
    public void initEvents() {
        titleLeftImageview.setOnClickListener(v -> onBackPressed());
        // The right title text opens the avatar chooser.
        titleRightTextview.setOnClickListener(v -> showAvatarDialog());
        rulerHeight.setOnValueChangeListener(value -> {
            // The ruler value is truncated, so 172.8 becomes 172.
            heightCm = (int) value;
            if (null != tvHeight) {
                tvHeight.setText(heightCm + "cm");
            }
        });

        // weightKg always stays in kilograms. Unit type 0 uses the ruler value as it is and type 1
        // converts it from jin. Any other unit type leaves weightKg unchanged.
        rulerWeight.setOnValueChangeListener(value -> {
            if (settingManager.getUnitType() == 0) {
                weightKg = value;
            } else if (settingManager.getUnitType() == 1) {
                weightKg = MathHelper.jinToKg(value);
            }
            if (null != tvWeight) {
                tvWeight.setText(UnitFormatter.toDisplayWeight(settingManager, weightKg) + UnitFormatter.getWeightUnitSuffix(settingManager));
            }
        });
        rulerAge.setOnValueChangeListener(new AgeRulerView.OnValueChangeListener() {
            @Override
            public void onValueChange(float value) {
                // Truncated like the height, so 25.6 becomes 25.
                age = (int) value;
                if (null != tvAgeValue) {
                    tvAgeValue.setText(age + "岁");
                }
            }
        });
        rgSex.setOnCheckedChangeListener((group, checkedId) -> {
            // Any checked id other than radio_man counts as female (sex 0).
            sex = checkedId == R.id.radio_man ? 1 : 0;
            ivSex.setImageResource(sex == 1 ? R.mipmap.ic_gender_male : R.mipmap.ic_gender_female);
            // The placeholder icon follows the chosen sex only while no image has been uploaded,
            // so an uploaded avatar is never replaced by it.
            if (TextUtils.isEmpty(headImageUrl)) {
                civUpUserIcon.setImageResource(sex == 1 ? R.mipmap.nan_select : R.mipmap.nu_select);
            }
        });
        tvUserFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitUserInfo();
                // trackEvent runs even when submitUserInfo returns early because the name is
                // empty.
                trackEvent("ST03_NEW_USER_DETAIL");
            }
        });
    }

    public final void showAvatarDialog() {
        if (dialogFragment != null && dialogFragment.isVisible()) { //已显示时不重复弹出
            return;
        }
        CircleDialog.Builder builder = new CircleDialog.Builder(this);
        builder.setItems(new String[]{"拍照", "照片"}, (view, view1, position, id) -> {
            // Position 0 opens the camera; every other position opens the gallery.
            if (position == 0) {
                checkPermissionAndPick(PermissionType.CAMERA, this);
            } else {
                checkPermissionAndPick(PermissionType.SELECT_PIC, this);
            }
        });
        builder.setNegative("取消", null);
        // show returns the DialogFragment that the visibility check above relies on.
        dialogFragment = builder.show();
    }

    public final void checkPermissionAndPick(PermissionType permissionType, Context context) {
        // For each type, a missing permission first shows an explanation dialog. The system
        // request is made only if the user confirms, and the picker opens only if the permission
        // is granted. When the permission is already granted, the picker opens directly. Any other
        // PermissionType value does nothing.
        if (permissionType == PermissionType.CAMERA) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                showCommonDialog("正在申请相机权限",
                        "为确保能实现拍照、选择头像等功能，健康秤助手需要申请你的相机权限。允许后，可以随时通过手机系统设置对授权进行管理。",
                        "确定",
                        new ConfirmDialog.CommonDialogCloseListener() {
                            @Override
                            public void onClose(Dialog dialog, boolean confirm) {
                                if (confirm) {
                                    // PermissionRequester reports the outcome as a single Boolean
                                    // to the subscribed Consumer.
                                    new PermissionRequester(UserInfoActivity.this)
                                            .request(Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
                                        @Override
                                        public void accept(Boolean aBoolean) {
                                            if (aBoolean) {
                                                callOpenCamera(UserInfoActivity.this);
                                            } else {
                                                ToastUtils.showLong("相机权限被限制，如需使用该功能，请自行到系统的应用设置中开启");
                                            }
                                        }
                                    });
                                } else {
                                    ToastUtils.showInfo(UserInfoActivity.this, "您相机权限，修改头像功能将无法使用");
                                }
                                // Dismissed on both confirm and cancel; the permission result
                                // arrives later through the subscription.
                                dialog.dismiss();
                            }
                        });
            } else {
                openCamera();
            }
        } else if (permissionType == PermissionType.SELECT_PIC) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                showCommonDialog("正在申请相册权限",
                        "为确保能实现选择头像等功能，健康秤助手需要申请你的相册权限。允许后，可以随时通过手机系统设置对授权进行管理。",
                        "确定",
                        new ConfirmDialog.CommonDialogCloseListener() {
                            @Override
                            public void onClose(Dialog dialog, boolean confirm) {
                                if (confirm) {
                                    new PermissionRequester(UserInfoActivity.this)
                                            .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                                        @Override
                                        public void accept(Boolean aBoolean) {
                                            if (aBoolean) {
                                                callOpenGallery(UserInfoActivity.this);
                                            } else {
                                                ToastUtils.showLong("相册权限被限制，如需使用该功能，请自行到系统的应用设置中开启");
                                            }
                                        }
                                    });
                                } else {
                                    ToastUtils.showInfo(UserInfoActivity.this, "您禁用了相册权限，修改头像功能将无法使用");
                                }
                                // Dismissed on both branches, as in the camera case.
                                dialog.dismiss();
                            }
                        });
            } else {
                openGallery();
            }
        }
    }

    public final void openCamera() {
        Intent intentCamera = new Intent(this, ImageGridActivity.class);
        /* 是否是直接打开相机 */
        intentCamera.putExtra("TAKE", true);
        // Camera and gallery share request code 100, so onActivityResult handles both results the
        // same way.
        startActivityForResult(intentCamera, 100);
    }

    public final void openGallery() {
        Intent intent = new Intent(this, ImageGridActivity.class);
        startActivityForResult(intent, 100);
    }

    public final void submitUserInfo() {
        // Trimmed, so a name made only of spaces counts as empty and stops the save.
        userName = etUserName.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            ToastUtils.showToast(UserInfoActivity.this, "请输入用户名");
            return;
        }
        // Values below the ruler minimums fall back to defaults: a height of 95 becomes 160 and an
        // age of 8 becomes 18.
        heightCm = heightCm < 100 ? 160 : heightCm;
        age = age < 10 ? 18 : age;
        Map<String, String> saveParams = new HashMap<>();
        saveParams.put("name", userName);
        saveParams.put("sex", sex + "");
        saveParams.put("height", heightCm + "");
        // Without an uploaded image, a fixed default URL is chosen by sex.
        saveParams.put("imageUrl", TextUtils.isEmpty(headImageUrl) ? (sex == 1 ? "https://head-images.example/201808201543.png" : "https://head-images.example/201808201544.png") : headImageUrl);
        saveParams.put("targetWeightKg", weightKg + "");
        saveParams.put("age", age + "");
        saveParams.put("unitType", settingManager.getUnitType() + "");
        // With fromLogin 0 the request creates a sub-user: type is "1", the main user id goes
        // under "accountUid" and the phone number is the account. With fromLogin 1 it saves the
        // main account: type is "0", the id goes under "uid" and the account is empty.
        saveParams.put("type", fromLogin == 0 ? "1" : "0"); // “1” 添加子用户  //“0”主账号
        saveParams.put(fromLogin == 0 ? "accountUid" : "uid", settingManager.getMainUserId()); // uid值为当前正在登录中的账号的uid。
        saveParams.put("account", (fromLogin == 0) ? settingManager.getPhoneNumber() : ""); // account为当前正在登录中的账号中的account值。

        // The parameters are built before this check, but a request is sent only while uploading
        // is false. The flag is cleared only when a save result reaches the handler.
        if (uploading) return;
        uploading = true;
        // 添加子用户
        if (fromLogin == 0) {
            UserApi.fetchSubUsers(saveParams, handler);
        } else {
            // 保存主帐号信息
            UserApi.checkBooleanStatus(saveParams, handler);
        }

    }

    public final void configImagePicker() {
        // ImagePicker is a singleton, so these settings also apply to any later use of it in the
        // app.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setMultiMode(true);
        imagePicker.setCrop(true);               //允许裁剪
        imagePicker.setShowCamera(true);         //显示拍照按钮
        // At most one image can be selected, which is why onActivityResult reads only index 0.
        imagePicker.setSelectLimit(1);           //选中数量限制
        imagePicker.setStyle(CropImageView.Style.CIRCLE);
        // Crops are written at 800 by 800, with the crop frame set to 1000 by 1000 in a circular
        // style.
        int mOutPutX = 800;
        int mOutPutY = 800;
        imagePicker.setOutPutX(mOutPutX);
        imagePicker.setOutPutY(mOutPutY);
        imagePicker.setFocusWidth(1000);             //裁剪框的宽度
        imagePicker.setFocusHeight(1000);            //裁剪框的高度
        imagePicker.setSaveRectangle(false);
    }


    public final void uploadHeadImage(String imgPath) {
        // The loading dialog stays up until the handler receives UPLOAD_SUCCESS or UPLOAD_FAIL.
        showLoadingDialog("上传头像中...");
        UserApi.uploadHeadPortrait(imgPath, handler);
    }

    /**
     * Static, holding only a weak reference, so queued messages do not keep a finished activity in
     * memory.
     */
    public static class UserInfoHandler extends Handler {


        public WeakReference<UserInfoActivity> activityRef;

        public UserInfoHandler(UserInfoActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            UserInfoActivity activity = activityRef.get();
            // Messages that arrive after the activity is gone, finishing or destroyed are dropped,
            // so no view or dialog is touched.
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            // Only the save cases reset uploading; the upload cases leave it unchanged because
            // avatar uploads do not check that flag. Message codes not listed here are ignored.
            switch (msg.what) {
                case Constant.RESPONSE_ERROR:
                    activity.uploading = false;
                    onSubmitFailedHide(activity);
                    break;
                case Constant.SAVE_USER_INFO_SUCCESS:
                    activity.uploading = false;
                    callSaveUserLocal(activity);
                    break;
                case Constant.SAVE_USER_INFO_FAIL:
                    activity.uploading = false;
                    onSaveFailedHide(activity);
                    ToastUtils.showToast(activity.context, "保存用户失败，请稍候重试!");
                    break;
                case Constant.SAVE_SUB_USER_INFO_SUCCESS:
                    activity.uploading = false;
                    LogUtils.debug("createSubUserInfo = " + msg.toString());
                    callSaveSubUserInfo(activity, msg);
                    break;
                case Constant.SAVE_SUB_USER_INFO_FAIL: // fail
                    activity.uploading = false;
                    dismissLoadingForSubUser(activity);
                    break;
                case Constant.UPLOAD_SUCCESS:
                    ToastUtils.showToast(activity.context, "上传成功");
                    // msg.obj must be a Result whose getObj holds the uploaded image URL. That URL
                    // becomes headImageUrl, which later saves send instead of the default URL.
                    Result headResult = (Result) msg.obj;
                    setHeadImageUrl(activity, headResult.getObj());
                    onUploadSucceeded(activity);
                    // The new avatar is loaded into the icon view with options built from the
                    // settings.
                    Glide.with(activity.context).load(getHeadImageUrl(activity)).apply(ImageOptions.forUser(getUserHelper(activity))).into(activity.civUpUserIcon);
                    break;
                case Constant.UPLOAD_FAIL:
                    onUploadFailed(activity);
                    ToastUtils.showToast(activity.context, "上传失败");
                    break;
            }

        }
    }


    /**
     * These static helpers let the static handler dismiss dialogs, read and set fields and call
     * the activity's methods.
     */
    private static void onSubmitFailedHide(UserInfoActivity activity) {
        activity.dismissLoadingDialog();
    }


    private static void onSaveFailedHide(UserInfoActivity activity) {
        activity.dismissLoadingDialog();
    }

    /**
     * Called on SAVE_USER_INFO_SUCCESS for the main account. It applies the same fallbacks as
     * submitUserInfo and builds a main user (type 0) whose uid and id are both the main user id.
     * That user is stored in the repository, the settings and BaseApplication.currentUser.
     */
    public final void saveUserLocal() {
        heightCm = heightCm < 100 ? 160 : heightCm;
        age = age < 10 ? 18 : age;
        UserModel userModel = new UserModel();
        // Long.parseLong throws NumberFormatException if the stored id is not a decimal number.
        userModel.setUid(Long.parseLong(settingManager.getMainUserId()));
        userModel.setId(Long.parseLong(settingManager.getMainUserId()));
        userModel.setUserType(0); //用户类型 0--->主用户，1--->子用户
        userModel.setSex(sex + "");
        userModel.setAgeYear(age);
        userModel.setPer_photo(TextUtils.isEmpty(headImageUrl) ? (sex == 1 ? "https://head-images.example/201808201543.png" : "https://head-images.example/201808201544.png") : headImageUrl);
        userModel.setBheigth(heightCm);
        userModel.setTargetWeight(weightKg);
        userModel.setUserName(userName);
        // The birth field is set to the current time.
        userModel.setBirth(TimeUtils.currentTimestamp());

        FatDataRepository.saveUser(userModel);

        LogUtils.info("****userModel-->" + userModel.toString());

        //保存到settingManger和BaseApplication.currentUser中去
        settingManager.setUserName(userName);
        settingManager.setSex(sex);
        settingManager.setHeight(heightCm);
        settingManager.setTargetWeight(weightKg);
        settingManager.setImgUrl(TextUtils.isEmpty(headImageUrl) ? (sex == 1 ? "https://head-images.example/201808201543.png" : "https://head-images.example/201808201544.png") : headImageUrl);
        settingManager.setAge(age);
        BaseApplication.currentUser = userModel;
        dismissLoadingDialog();
        // In the test environment, or when coming from login, the device search screen opens next
        // and this screen closes. Otherwise a user-list change is posted, and MainActivity is
        // started only if it is not already active; when it is active, this screen stays open.
        if (BaseApplication.isTestEnvironment || fromLogin == 1) { //测试环境或从登录页面创建用户时直接进入设备搜索界面
            Intent intent = new Intent(this, SearchDeviceNewActivity.class);
            intent.putExtra("from_login", fromLogin);
            startActivity(intent);
            onBackPressed();
        } else {
            EventBus.getDefault().post("ADD_OR_DELETE_USER");

            //来自MainActivity,保存用户后无需跳转
            if (!EventBusHelper.getInstance().isActivityActive(MainActivity.class)) {
                gotoMain();
            }

        }
        // Posted on both branches, after navigation has been started.
        EventBus.getDefault().post("REFRESH_MINE_DATA");
    }

    private static void onUploadFailed(UserInfoActivity activity) {
        activity.dismissLoadingDialog();
    }

    private static void onUploadSucceeded(UserInfoActivity activity) {
        activity.dismissLoadingDialog();
    }

    private static void callSaveUserLocal(UserInfoActivity activity) {
        activity.saveUserLocal();
    }

    private static void callSaveSubUserInfo(UserInfoActivity activity, Message msg) {
        activity.saveSubUserInfo(msg);
    }


    /**
     * Called on SAVE_SUB_USER_INFO_SUCCESS. The loading dialog is dismissed first, so an empty
     * reply returns with the dialog gone, nothing saved and the screen still open.
     */
    public final void saveSubUserInfo(Message msg) {
        dismissLoadingDialog();
        SubUserBean subUserBean = (SubUserBean) msg.obj;
        if (subUserBean == null || subUserBean.getObj() == null) {
            return;
        }
        SubUserBean.ObjBean contentBean = subUserBean.getObj();
        LogUtils.info("****contentBean-->" + contentBean.toString());
        // The server's values get the same fallbacks as local input; for example, a height of 0
        // becomes 160.
        int thisUserHeight = contentBean.getHeightCm();
        thisUserHeight = thisUserHeight < 100 ? 160 : thisUserHeight;
        int thisUserAge = contentBean.getAge();
        thisUserAge = thisUserAge < 10 ? 18 : thisUserAge;
        UserModel userModel = new UserModel();
        userModel.setUid(Long.parseLong(contentBean.getUid()));
        userModel.setId(Long.parseLong(contentBean.getUid()));
        userModel.setUserType(1); //用户类型 0--->主用户，1--->子用户
        userModel.setAgeMonth(contentBean.getAge());
        userModel.setSex("" + contentBean.getSex());
        userModel.setAgeYear(thisUserAge);
        userModel.setBheigth(thisUserHeight);
        userModel.setPer_photo(contentBean.getHeadImage());
        userModel.setUserName(contentBean.getUserName());
        // Unlike saveUserLocal, the stored record is built from the server reply rather than from
        // this screen's fields.
        userModel.setTargetWeight((float) contentBean.getTargetWeightKg());
        userModel.setBirth(TimeUtils.formatTimestamp(String.valueOf(contentBean.getCreateTime())));
        FatDataRepository.saveUser(userModel);

        //保存到settingManger和BaseApplication.currentUser中去
        LogUtils.info("****userModel-->" + userModel.toString());
        // The settings switch to the new sub-user, including its uid, and it becomes currentUser
        // before the screen closes.
        settingManager.setAge(thisUserAge);
        settingManager.setHeight(thisUserHeight);
        settingManager.setUserName(contentBean.getUserName());
        settingManager.setUid(contentBean.getUid() + "");
        settingManager.setSex(Integer.valueOf(contentBean.getSex()));
        settingManager.setBirthTimestamp(TimeUtils.formatTimestamp(String.valueOf(contentBean.getCreateTime())));
        settingManager.setTargetWeight(userModel.getTargetWeight());
        settingManager.setImgUrl(contentBean.getHeadImage());
        BaseApplication.currentUser = userModel;
        EventBus.getDefault().post("ADD_OR_DELETE_USER");
        EventBus.getDefault().post("REFRESH_MINE_DATA");
        onBackPressed();


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a picker result carrying items with request code 100 starts an upload. The first
        // file is compressed, and the compressed path is uploaded.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == 100) {
                selectedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (!selectedImages.isEmpty()) {
                    String filePath = selectedImages.get(0).path;
                    if (!TextUtils.isEmpty(filePath)) {
                        ImageUtils.compressImage(context, filePath, filePath1 -> uploadHeadImage(filePath1));
                    }
                }
            }
        } else if (resultCode == 1005) {
            if (!selectedImages.isEmpty()) {
                selectedImages.clear();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The badge is disabled on every back navigation, including the ones made by the save and
        // navigation methods here.
        BadgeUtils.setBadgeEnabled(false, this);
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        EventBusHelper.getInstance().unregister(this);
        // Queued result messages are removed and the static handler is cleared; handleMessage also
        // ignores a destroyed activity.
        if (handler != null) {
            handler.removeMessages(Constant.SAVE_USER_INFO_SUCCESS);
            handler.removeMessages(-1);
            handler.removeMessages(Constant.SAVE_USER_INFO_FAIL);
            handler.removeMessages(Constant.SAVE_SUB_USER_INFO_SUCCESS);
            handler.removeMessages(Constant.SAVE_SUB_USER_INFO_FAIL);
            handler.removeMessages(Constant.UPLOAD_SUCCESS);
            handler.removeMessages(Constant.UPLOAD_FAIL);
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        // dismiss is wrapped so that an exception from it cannot stop super.onDestroy from
        // running.
        try {
            if (null != dialogFragment) {
                dialogFragment.dismiss();
                dialogFragment = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        BadgeUtils.setBadgeEnabled(false, this);
    }

    public final void gotoMain() {
        // Is -1 when no recentlyWeight extra was given; the value is passed on to MainActivity
        // unchanged.
        double recentlyWeightKg = getIntent().getDoubleExtra("recentlyWeight", -1d);
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("recentlyWeight", recentlyWeightKg);
        startActivity(intent);
        onBackPressed();
    }

    private static String getHeadImageUrl(UserInfoActivity activity) {
        return activity.headImageUrl;
    }

    private static UserPrefs getUserHelper(UserInfoActivity activity) {
        return activity.settingManager;
    }

    private static void setHeadImageUrl(UserInfoActivity activity, String url) {
        activity.headImageUrl = url;
    }

    private static void dismissLoadingForSubUser(UserInfoActivity activity) {
        activity.dismissLoadingDialog();
    }

    private static void callOpenCamera(UserInfoActivity activity) {
        activity.openCamera();
    }

    private static void callOpenGallery(UserInfoActivity activity) {
        activity.openGallery();
    }
}
