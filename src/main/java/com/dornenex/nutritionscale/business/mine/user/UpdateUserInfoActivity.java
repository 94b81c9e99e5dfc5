/*
 * Lets the user edit name, sex, age, height, target weight and avatar, and submits them to the
 * server. initViews finds the views and creates the static UpdateHandler. initData copies the
 * app-wide user and fills the screen from stored settings. initEvents wires the rulers, radio
 * group and buttons that change the sex, age, height and targetWeight fields. A new photo goes
 * through a permission check, the image picker, compression and upload, whose result sets
 * avatarUrl; Finish copies the fields into userModel and submits it, and the reply arrives on
 * UpdateHandler.
 */
package com.dornenex.nutritionscale.business.mine.user;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Bind;

import com.dornenex.nutritionscale.BaseApplication;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.base.BaseActivity;
import com.dornenex.nutritionscale.business.main.MainActivity;
import com.dornenex.nutritionscale.constants.Constant;
import com.dornenex.nutritionscale.entity.Result;
import com.dornenex.nutritionscale.entity.UserInfoBean;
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
import java.util.Locale;
import java.util.Map;

import unnamed.ActivityNavigator;
import unnamed.ApiUrls;
import unnamed.BadgeUtils;
import unnamed.ConfirmDialog;
import unnamed.FatDataRepository;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import unnamed.ImageOptions;
import unnamed.ImageUtils;
import unnamed.MathHelper;
import unnamed.PermissionRequester;
import unnamed.ToastUtils;
import unnamed.UnitFormatter;
import unnamed.UserApi;
import org.greenrobot.eventbus.EventBus;
import io.reactivex.functions.Consumer;

/**
 * Screen for editing the current user's name, sex, age, height, target weight and avatar. Edits go
 * into a copy of the shared user model, which is sent to the server; the shared model and local
 * settings take it only after the server reports success.
 */
public class UpdateUserInfoActivity extends BaseActivity implements View.OnClickListener {

    public TextView cancelButton;
    public TextView finishButton;
    public ImageView avatarView;
    public EditText nameInput;
    public RulerView weightRuler;
    public TextView weightUnitView;
    public TextView weightValueView;
    public RulerView heightRuler;
    public TextView heightValueView;
    public TextView heightUnitView;
    public RadioGroup sexGroup;
    public RadioButton manRadio;
    public RadioButton womanRadio;
    @Bind(R.id.title_left_imageview)
    public ImageView titleLeftImageview;
    @Bind(R.id.title_middle_textview)
    public TextView titleMiddleTextview;
    @Bind(R.id.title_right_textview)
    public TextView titleRightTextview;
    @Bind(R.id.title_bar)
    public RelativeLayout title_bar;
    @Bind(R.id.v_bg)
    public View v_bg;
    /**
     * 1 for man, 0 for woman, as set by the sex radio listener; saveUserInfo sends it as a string.
     */
    public int sex = 1;
    /**
     * Height in centimetres, whole numbers only because the ruler value is cast to int.
     */
    public int height = 170;
    /**
     * Kept in kilograms; the weight ruler listener converts from the display unit before storing.
     */
    public float targetWeight = 50.0F;
    public ArrayList<ImageItem> selectedImages = new ArrayList<>();
    public String userName;
    public int age = 20;
    /**
     * Static so the update and upload calls can post to it; initViews replaces it for each new
     * screen and onDestroy clears it only if it still points at this one.
     */
    public static UpdateHandler updateHandler;
    public TextView ageValueView;
    public TextView ageUnitView;
    public AgeRulerView ageRuler;
    /**
     * Becomes 1 when the from_login extra is 1; success then opens MainActivity instead of going
     * back.
     */
    public int fromLogin = 0;
    /**
     * Null until an avatar upload succeeds; while null, loadAvatar shows the stored image URL and
     * saveUserInfo picks a default or the stored URL.
     */
    public String avatarUrl;
    /**
     * Name of the default avatar last shown by a sex switch, so switching back and forth keeps
     * swapping although the stored URL does not change.
     */
    public String defaultAvatarName = "";
    @Bind(R.id.iv_sex)
    public ImageView ivSex;

    /**
     * Receives the results of the update and upload calls on the thread that created it, which is
     * the UI thread since initViews builds it.
     */
    public static class UpdateHandler extends Handler {

        /**
         * Weak so a queued message does not keep a closed screen in memory.
         */
        public WeakReference<UpdateUserInfoActivity> activityRef;

        public UpdateHandler(UpdateUserInfoActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            UpdateUserInfoActivity activity = activityRef.get();
            // Messages that arrive after the screen is gone or closing are dropped.
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;
            switch (msg.what) {
                case Constant.UPDATE_USER_INFO_FAIL://修改失败
                    activity.dismissLoadingDialog();
                    ToastUtils.showMessage(activity.context, "修改失败");
                    break;
                case Constant.UPDATE_USER_INFO_SUCCESS://修改成功
                    // When opened from login, success writes local settings as well, then starts
                    // MainActivity and finishes this screen.
                    {
                        UserInfoBean userInfo = (UserInfoBean) msg.obj;
                        // A null payload is ignored unless the screen came from login.
                        if (null == userInfo && 1 != activity.fromLogin) return;
                        activity.dismissLoadingDialog();
                        ToastUtils.showMessage(activity.context, "修改成功");
                        // userModel already holds the edited values from saveUserInfo, so it
                        // becomes the app-wide user and its values are mirrored into settings;
                        // target weight and age come from the fields instead.
                        BaseApplication.currentUser = activity.userModel;
                        activity.settingManager.setImgUrl(activity.userModel.getPer_photo());
                        activity.settingManager.setNickname(activity.userModel.getUserName());
                        activity.settingManager.setHeight((int) activity.userModel.getBheigth());
                        activity.settingManager.setTargetWeight(activity.targetWeight);
                        // The sex string was built from an int in saveUserInfo, so parsing gives
                        // that int back.
                        activity.settingManager.setSex(Integer.parseInt(activity.userModel.getSex()));
                        activity.settingManager.setAge(activity.age);
                        FatDataRepository.saveUser(activity.userModel);
                        // Subscribers to this string event can reload the user.
                        EventBus.getDefault().post("REFRESH_USER_DATA");
                        if(1 == activity.fromLogin){
                            Intent intent = new Intent(activity.context,MainActivity.class);
                            activity.startActivity(intent);
                            activity.finish();
                        }else{
                            activity.onBackPressed();
                        }
                    }
                    break;
                case Constant.UPLOAD_FAIL://上传失败
                    activity.dismissLoadingDialog();
                    ToastUtils.showMessage(activity.context, "上传失败");
                    break;
                case Constant.UPLOAD_SUCCESS://上传成功
                    activity.dismissLoadingDialog();
                    ToastUtils.showMessage(activity.context, "上传成功");
                    Result result = (Result) msg.obj;
                    // The returned URL replaces the shown avatar and is what saveUserInfo will
                    // submit.
                    activity.avatarUrl = result.getObj();
                    activity.loadAvatar();
                    break;
                case Constant.RESPONSE_ERROR:
                    ToastUtils.showMessage(activity.context, "用户信息修改失败,请稍候重试!");
                    activity.dismissLoadingDialog();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void initViews() {
        // Must exist before any update or upload call, since those post to this handler.
        updateHandler = new UpdateHandler(this);
        titleLeftImageview.setVisibility(View.VISIBLE);
        titleMiddleTextview.setVisibility(View.VISIBLE);
        titleMiddleTextview.setText(R.string.personalInfo);
        titleMiddleTextview.setTextColor(Color.WHITE);
        manRadio = findViewById(R.id.radio_man);
        womanRadio = findViewById(R.id.radio_woman);
        sexGroup = findViewById(R.id.rg_sex);
        weightValueView = findViewById(R.id.tv_weight);
        weightUnitView = findViewById(R.id.tv_weight_unit);
        weightRuler = findViewById(R.id.ruler_weight);
        cancelButton = findViewById(R.id.tv_cancel);
        finishButton = findViewById(R.id.tv_user_finish);
        finishButton.setOnClickListener(this);
        heightRuler = findViewById(R.id.ruler_height);
        heightValueView = findViewById(R.id.tv_height);
        heightUnitView = findViewById(R.id.tv_height_unit);
        avatarView = findViewById(R.id.civ_up_user_icon);
        nameInput = findViewById(R.id.et_user_name);
        ageValueView = findViewById(R.id.tv_age_value);
        ageUnitView = findViewById(R.id.tv_age_unit);
        ageRuler = findViewById(R.id.ruler_age);
        v_bg.setVisibility(View.GONE);
        title_bar.setBackgroundResource(R.color.col_54c27b);
        titleLeftImageview.setImageResource(R.mipmap.backphoto_white);

    }

    @Override
    public void initData() {
           // A copy of the app-wide user, so the setters in saveUserInfo change only this screen's
           // model; the success reply makes it the app-wide user.
           userModel = new Gson().fromJson(new Gson().toJson(BaseApplication.currentUser), UserModel.class);
        // loadUserSettings writes into the views found in initViews, so initViews has to run
        // first.
        loadUserSettings();
        configureImagePicker();
    }

    public final void loadUserSettings() {
        sex = settingManager.getSex();
        age = settingManager.getAge();
        height = settingManager.getHeight();
        targetWeight = settingManager.getTargetWeight();
        // Non-positive stored values fall back to defaults, e.g. a stored age of 0 shows as 30
        // rather than the field's initial 20.
        if (age <= 0) {
            age = 30;
        }
        if (height <= 0) {
            height = 170;
        }
        if (targetWeight <= 0) {
            targetWeight = 50;
        }
        Intent intent = getIntent();
        // A missing extra gives 0, the path that ends with going back.
        fromLogin = intent.getIntExtra("from_login",0);
        heightValueView.setText(String.valueOf(height));
        heightUnitView.setText("cm");
        // Locale.UK forces a dot as decimal separator; the kilogram value is converted to the
        // display unit first, so with kg selected 50 kg shows as 50.0.
        weightValueView.setText(String.format(Locale.UK, "%.1f", UnitFormatter.toDisplayWeight(settingManager, targetWeight)));
        weightUnitView.setText(UnitFormatter.getDisplayUnit(settingManager));
        ageValueView.setText(String.valueOf(age));
        ageUnitView.setText("岁");
        nameInput.setText(TextUtils.isEmpty(settingManager.getNickname()) ? "" : settingManager.getNickname());
        // Rulers span 100 to 220 cm and 10 to 99 years in steps of 1; the weight ruler spans 30 to
        // 220 kg converted to the display unit, in steps of 0.1.
        heightRuler.setValue(height, 100, 220, 1);
        ageRuler.setValue(age, 10, 99, 1);
        weightRuler.setValue(UnitFormatter.toDisplayWeight(settingManager, targetWeight), UnitFormatter.toDisplayWeight(settingManager, 30.0), UnitFormatter.toDisplayWeight(settingManager, 220.0), 0.1f);
        // A stored sex of 0 checks woman and the female icon; any other value checks man.
        manRadio.setChecked(settingManager.getSex() == 0 ?false:true);
        womanRadio.setChecked(settingManager.getSex() == 0 ?true:false);
        ivSex.setImageResource(settingManager.getSex() == 0 ?R.mipmap.ic_gender_female:R.mipmap.ic_gender_male);
        refreshDisplayTexts();
        loadAvatar();
    }

    public final void configureImagePicker() {
        // getInstance returns the picker shared by the app, so these settings stay on it after
        // this screen.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(true);
        // One image, cropped in a circle from an 800 by 800 box and saved at 1000 by 1000.
        imagePicker.setCrop(true);
        imagePicker.setSaveRectangle(true);
        imagePicker.setSelectLimit(1);
        imagePicker.setStyle(CropImageView.Style.CIRCLE);
        imagePicker.setFocusWidth(800);
        imagePicker.setFocusHeight(800);
        imagePicker.setOutPutX(1000);
        imagePicker.setOutPutY(1000);
        imagePicker.setMultiMode(false);
    }

    public final void loadAvatar() {
        // Prefers a freshly uploaded URL over the stored one; display options come from settings.
        Glide.with(context)
                .load(avatarUrl == null ? settingManager.getImgUrl() : avatarUrl)
                .apply(ImageOptions.avatarOptions(settingManager))
                .into(avatarView);
    }

        public final void saveUserInfo() {
            // Nothing is sent while the screen is closing.
            if (isFinishing() || isDestroyed()) return;

            userName = nameInput.getText().toString().trim();
            // A whitespace-only name trims to empty and is rejected with a toast before the model
            // is touched.
            if (TextUtils.isEmpty(userName)) {
                ToastUtils.showMessage(this, "请输入用户名");
                return;
            }
            userModel.setUid(userModel.getUid());
            userModel.setUserName(userName);
            userModel.setBheigth(height);
            userModel.setSex(sex + "");
            userModel.setTargetWeight(targetWeight);
            userModel.setAgeYear(age);
            // The unit setting is sent as text, while targetWeight stays in kilograms.
            userModel.setWeightUnit(settingManager.getWeightUnit() + "");
            userModel.setUserType(userModel.getUserType());

            //未上传新头像且当前为默认头像时，按性别选择默认头像；否则沿用当前头像
            String imgUrl = settingManager.getImgUrl();
            // With no upload and a stored default avatar, the default for the chosen sex is sent:
            // sex 1 gets 201808201543.png, otherwise 201808201544.png. For example a stored
            // 201808201544.png with man selected submits 201808201543.png.
            if (TextUtils.isEmpty(avatarUrl) && imgUrl != null && (imgUrl.contains("201808201544.png") || imgUrl.contains("201808201543.png"))) {
                avatarUrl = sex == 1 ? "https://head-image.example/201808201543.png" : "https://head-image.example/201808201544.png";
            } else {
                // Otherwise an uploaded URL is kept, or the stored URL is resent unchanged.
                if (TextUtils.isEmpty(avatarUrl)) {
                    avatarUrl = imgUrl;
                }
            }

            userModel.setPer_photo(avatarUrl);
            submitUserInfo(userModel);
        }

    public final void refreshDisplayTexts() {
        String weightText = weightValueView.getText().toString();
        String ageText = ageValueView.getText().toString();
        boolean isKg = weightText.contains("kg");
        int ageUnitIndex = ageText.indexOf("岁");
        int kgIndex = weightText.indexOf("kg");
        int jinIndex = weightText.indexOf("斤");
        int heightStart = heightValueView.getText().toString().indexOf("cm");
    }

    public final void showPhotoPickDialog() {
        CircleDialog.Builder builder = new CircleDialog.Builder(this);
        // Item 0 takes a photo and item 1 picks one; both go through requestPermission first.
        builder.setItems(new String[]{"拍照", "照片"},
                (parent, view, position, id) -> {
                    if (position == 0) {
                        requestPermission(PermissionType.CAMERA, UpdateUserInfoActivity.this);
                    } else {
                        //选择照片
                        requestPermission(PermissionType.SELECT_PIC, UpdateUserInfoActivity.this);
                    }
                });
        builder.setNegative("取消", null);
        builder.show();
    }

    @Override
    public void initEvents() {
        cancelButton.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        // The title's right text opens the same photo choice as tapping the avatar.
        titleRightTextview.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                showPhotoPickDialog();
            }
        });
        titleLeftImageview.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                onBackPressed();
            }
        });
        heightRuler.setOnValueChangeListener(new RulerView.OnValueChangeListener() {
            @Override
            public void onValueChange(float value) {
                // The cast truncates, so a ruler value of 170.9 becomes 170.
                height = (int)value;
                heightValueView.setText(String.valueOf(height));
                heightUnitView.setText("cm");
                refreshDisplayTexts();
            }
        });

        ageRuler.setOnValueChangeListener(new AgeRulerView.OnValueChangeListener() {
            @Override
            public void onValueChange(float value) {
                age = (int)value;
                ageValueView.setText(String.valueOf(age));
                ageUnitView.setText("岁");
                refreshDisplayTexts();
            }
        });
        sexGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // The icon follows the checked button at once; sex is stored below.
                    ivSex.setImageResource(checkedId == R.id.radio_man ?R.mipmap.ic_gender_male:R.mipmap.ic_gender_female);
                String imgUrl = settingManager.getImgUrl();
                //未上传新头像时，默认头像随性别切换
                switch(checkedId) {
                    case R.id.radio_man:
                        // Swaps to the male default image only while nothing has been uploaded and
                        // the female default is stored or was last shown. Example: stored female
                        // default, tap man, then woman; the second tap matches through
                        // defaultAvatarName and shows the female default again.
                        if ((imgUrl != null && imgUrl.contains("201808201544.png")) && TextUtils.isEmpty(avatarUrl) ||
                                (defaultAvatarName.contains("201808201544.png")) && TextUtils.isEmpty(avatarUrl)) {
                            avatarView.setImageResource(R.mipmap.nan_select);
                            defaultAvatarName = "201808201543.png";
                        }
                        sex = 1;
                        break;
                    case R.id.radio_woman:
                        if ((imgUrl != null && imgUrl.contains("201808201543.png")) && TextUtils.isEmpty(avatarUrl) ||
                                (defaultAvatarName.contains("201808201543.png")) && TextUtils.isEmpty(avatarUrl)) {
                            avatarView.setImageResource(R.mipmap.nu_select);
                            defaultAvatarName = "201808201544.png";
                        }
                        sex = 0;
                        break;
                    // Any other id, such as the -1 of a cleared group, shows the female default
                    // and leaves sex as it was.
                    default:
                        avatarView.setImageResource(R.mipmap.nu_select);
                        break;
                }
            }
        });
        weightRuler.setOnValueChangeListener(new RulerView.OnValueChangeListener() {
            @Override
            public void onValueChange(float value) {
                // Unit 1 values are converted back to kilograms before storing and are then shown
                // again through UnitFormatter; other unit codes leave targetWeight unchanged.
                if(settingManager.getWeightUnit() == 0){//kg
                    targetWeight = value;
                }else if(settingManager.getWeightUnit() == 1){//斤。
                    targetWeight = MathHelper.toKilograms(value);
                }
                weightValueView.setText(String.format(Locale.UK, "%.1f", UnitFormatter.toDisplayWeight(settingManager, targetWeight)));
                weightUnitView.setText(UnitFormatter.getDisplayUnit(settingManager));
                refreshDisplayTexts();
            }
        });
    }

    /**
     * Opens the camera or album directly when permission is already granted. Otherwise an
     * explanation dialog is shown, and only on confirm is the system asked; a true result opens
     * the picker and false shows a toast. Declining the dialog shows a notice and requests
     * nothing.
     */
    public final void requestPermission(PermissionType type, Context context) {
        if (type == PermissionType.CAMERA) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                showCommonDialog("正在申请相机权限", "为确保能实现拍照、选择头像等功能，星禾健康需要申请你的相机权限。允许后，可以随时通过手机系统设置对授权进行管理。", "确定", new ConfirmDialog.CommonDialogCloseListener() {
                    @Override
                    public void onClose(Dialog dialog, boolean enter) {
                        if (enter) {
                            new PermissionRequester(UpdateUserInfoActivity.this).request(Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) {
                                    if (aBoolean) {
                                        openCamera();
                                    } else {
                                        ToastUtils.showGlobalMessage("相机权限被限制，如需使用该功能，请自行到系统的应用设置中开启");
                                    }
                                }
                            });
                        } else {
                            ToastUtils.showNotice(UpdateUserInfoActivity.this, "您相机权限，修改头像功能将无法使用");
                        }
                        dialog.dismiss();
                    }
                });
            } else {
                openCamera();
            }

        } else if (type == PermissionType.SELECT_PIC) {
            // Only write access is checked here, but the request asks for both write and read.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                showCommonDialog("正在申请相册权限", "为确保能实现选择头像等功能，星禾健康需要申请你的相册权限。允许后，可以随时通过手机系统设置对授权进行管理。", "确定", new ConfirmDialog.CommonDialogCloseListener() {
                    @Override
                    public void onClose(Dialog dialog, boolean enter) {
                        if (enter) {
                            new PermissionRequester(UpdateUserInfoActivity.this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) {
                                    if (aBoolean) {
                                        openAlbum();
                                    } else {
                                        ToastUtils.showGlobalMessage("相册权限被限制，如需使用该功能，请自行到系统的应用设置中开启");
                                    }
                                }
                            });
                        } else {
                            ToastUtils.showNotice(UpdateUserInfoActivity.this, "您禁用了相册权限，修改头像功能将无法使用");
                        }
                        dialog.dismiss();
                    }
                });
            } else {
                openAlbum();
            }
        }
    }

    // 打开相机
    public final void openCamera() {
        Intent intent = new Intent(this, ImageGridActivity.class);
        // Differs from openAlbum only by the TAKE extra; both results return to onActivityResult
        // under code 100.
        intent.putExtra("TAKE", true);
        startActivityForResult(intent, 100);
    }

    @Override
    public void initStatusBarStyle() {
        statusBarManager.statusBarDarkFont(true);
        statusBarManager.statusBarColor(R.color.col_54c27b);
        statusBarManager.setTranslucent(false);
        statusBarManager.init();
    }

    //打开相册
    public final void openAlbum() {
        Intent intent = new Intent(this, ImageGridActivity.class);
        startActivityForResult(intent, 100);
    }


    /**
     * Copy of the app-wide user made in initData; saveUserInfo fills it and the success message
     * publishes it.
     */
    public UserModel userModel;

    /**
     * Every value goes as a string: numbers are joined with an empty string, so a 50.0 kg target
     * weight is sent as "50.0". The reply is posted to updateHandler.
     */
    public void submitUserInfo(UserModel userModel) {
        if (userModel == null) return;
        Map<String, String> params = new HashMap<>();
        params.put("uid", userModel.getUid() + "");
        params.put("name", userModel.getUserName());
        params.put("sex", userModel.getSex());
        params.put("type", userModel.getUserType() + "");
        params.put("height", userModel.getBheigth() + "");
        params.put("targetWeightKg", userModel.getTargetWeight() + "");
        params.put("age", userModel.getAgeYear() + "");
        params.put("unitType", userModel.getWeightUnit() + "");
        params.put("imageUrl", userModel.getPer_photo());
        UserApi.fetchUserProfile(ApiUrls.UPDATE_USER_INFO, params, updateHandler);
    }

    public final void uploadAvatar(String compressedPath) {
        // The loading dialog stays until the handler receives an upload result.
        showLoadingDialog("上传头像中...");
        UserApi.uploadHeadPortrait(compressedPath, updateHandler);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
            // Only a picker result that carries data is handled; a cancelled picker changes
            // nothing.
            if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null) {
            if (requestCode == 100) {
                // Only the first item is used, as the picker is limited to one image.
                selectedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (!selectedImages.isEmpty()) {
                    String originalPath = selectedImages.get(0).path; // 原始图片路径
                    if (!TextUtils.isEmpty(originalPath)){
                        // Upload starts only from the compression callback, with the compressed
                        // file's path.
                        ImageUtils.compressImage(context, originalPath, new ImageUtils.PathCallback() {
                            @Override
                            public void onSuccess(String compressedPath) {
                                uploadAvatar(compressedPath);
                            }
                        });
                    }

                } else if (resultCode == 1005 && !selectedImages.isEmpty()) {
                    selectedImages.clear();
                }
            }
        }
    }


    @Override
    public void onBackPressed() {
        // Runs on every back exit, including the success path when the screen did not come from
        // login.
        BadgeUtils.setEnabled(false, this);
        super.onBackPressed();
    }

    @Override
    public int getLayoutId2() {
        return R.layout.activity_update_user_info;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // Leaves without saving; edits stay in the fields and userModel is never
                // published.
                ActivityNavigator.finishWithTransition(this);
                break;
            case R.id.tv_user_finish:
                saveUserInfo();
                break;
            case R.id.civ_up_user_icon:
                showPhotoPickDialog();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Removes every queued result so none is handled after destroy, and drops the static
        // reference if it still belongs to this instance; the next instance creates its own in initViews.
        if (updateHandler != null && updateHandler.activityRef.get() == this) {
            updateHandler.removeMessages(Constant.UPDATE_USER_INFO_FAIL);
            updateHandler.removeMessages(Constant.UPDATE_USER_INFO_SUCCESS);
            updateHandler.removeMessages(-1);
            updateHandler.removeMessages(Constant.UPLOAD_SUCCESS);
            updateHandler.removeMessages(Constant.UPLOAD_FAIL);
            updateHandler.removeCallbacksAndMessages(null);
            updateHandler = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        BadgeUtils.setEnabled(false, this);
    }
}
