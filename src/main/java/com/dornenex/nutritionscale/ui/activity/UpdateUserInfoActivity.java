/*
 * Lets the user edit their name, sex, age, height, target weight and avatar. Starting values come
 * from settingManager and go into the rulers and labels. Listeners on the rulers and radio buttons
 * update the fields and recolour the number part of each label. An avatar goes through a
 * permission request, the image picker, compression and an upload, and the returned path becomes
 * imgPath. Saving writes the fields into a copy of the shared UserModel and sends them; on success
 * PreviewHandler copies the result into settings, the local database and the shared user, then
 * closes the screen.
 */
package com.dornenex.nutritionscale.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.dornenex.nutritionscale.BaseApplication;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.base.BaseActivity;
import com.dornenex.nutritionscale.constants.CommonData;
import com.dornenex.nutritionscale.db.DataManager;
import com.dornenex.nutritionscale.entity.Result;
import com.dornenex.nutritionscale.entity.UserInfoBean;
import com.dornenex.nutritionscale.entity.dbmodule.UserModel;
import com.dornenex.nutritionscale.nettask.UserTask;
import com.dornenex.nutritionscale.passometer.PassometerUtil;
import com.dornenex.nutritionscale.utils.BitmapUtil;
import com.dornenex.nutritionscale.utils.GlideUtil;
import com.dornenex.nutritionscale.utils.MyUtil;
import com.dornenex.nutritionscale.utils.ToastUtil;
import com.dornenex.nutritionscale.utils.UtilTooth;
import com.dornenex.nutritionscale.view.AgeRulerView;
import com.dornenex.nutritionscale.view.GlideImageLoader;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.mylhyl.circledialog.CircleDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zkk.view.rulerview.RulerView;

import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 编辑用户信息
 */
public class UpdateUserInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These unit suffixes are appended to the numbers, and setTextviewContext also uses indexOf on
     * them to find where each number ends.
     */
    private static final String AGE = "岁";
    private static final String HEIGHT = "cm";
    private static final String JI = "斤";
    private static final String KG = "kg";
    /**
     * Colour string passed to setTextViewCharacterColor for the number part of each label.
     */
    private static final String COLOR = "#54c27b";

    private boolean kg;
    /**
     * Default image name last written by the sex listener. It starts empty, so contains() is false
     * until the first swap, and it is never sent on save.
     */
    String path = "";

    @Bind(R.id.iv_sex)
    ImageView ivSex;
    public static int SEX_MAN = 1;
    public static int SEX_WOMAN = 0;

    private int sex = 1;//1:男，0：女
    private int height = 170;
    private int indexHeight;
    /**
     * Always in kilograms; the weight ruler converts from jin when the unit setting is 1.
     */
    private float targetWeightKg = 50;
    private int indexkg;
    private int indexJi;
    private int indexAge;

    /**
     * Path of an avatar uploaded in this session, set only by handler case 1020. While it is null,
     * loadHead shows the stored image URL, and while it is null or empty, saveUserInfo picks the
     * URL to send.
     */
    private String imgPath;
    private ArrayList<ImageItem> imageItems = new ArrayList<>();

    private int personAge = 20;

    private UserModel mUserModel;

    private RadioButton radio_man, radio_woman;
    private RadioGroup rg_sex;
    private RulerView ruler_weight;
    private TextView tv_weight;
    private RulerView ruler_height;
    private AgeRulerView ruler_age;

    private TextView tv_height;
    private TextView tv_cancel;
    private TextView tv_age;
    private TextView tv_user_finish;
    private ImageView civ_up_user_icon;    //头像

    private EditText et_user_name;

    /**
     * Static, so a single handler is shared by every instance. Each findViews replaces it, and
     * onDestroy clears it only while it still points at the instance being destroyed.
     */
    private static PreviewHandler handler;
    private String userName;
    private TextView tv_age_value;

    /**
     * The value 1 means the screen was opened after login; a successful save then also starts
     * MainActivity.
     */
    private int mFrom = 0;//默认不是登录进来的

    @Bind(R.id.title_left_imageview)
    ImageView titleLeftImageview;
    @Bind(R.id.title_middle_textview)
    TextView titleMiddleTextview;
    @Bind(R.id.title_right_textview)
    TextView titleRightTextview;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_user_info;
    }

    @Override
    protected void findViews() {
        // Made here, before any upload or save can run, because both pass this handler to receive
        // their results.
        handler = new PreviewHandler(this);
        titleLeftImageview.setVisibility(View.VISIBLE);
        titleMiddleTextview.setVisibility(View.VISIBLE);
        titleMiddleTextview.setText(R.string.personalInfo);
        titleRightTextview.setVisibility(View.VISIBLE);
        titleRightTextview.setTextColor(getResources().getColor(R.color.col_333333));
        // The right title text opens the same photo-source dialog as tapping the avatar.
        titleRightTextview.setText(R.string.modiy_head_img);

        radio_man = findViewById(R.id.radio_man);
        radio_woman = findViewById(R.id.radio_woman);
        rg_sex = findViewById(R.id.rg_sex);
        tv_weight = findViewById(R.id.tv_weight);
        ruler_weight = findViewById(R.id.ruler_weight);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_user_finish = findViewById(R.id.tv_user_finish);
        tv_user_finish.setOnClickListener(this);

        ruler_height = findViewById(R.id.ruler_height);
        tv_height = findViewById(R.id.tv_height);

        civ_up_user_icon = findViewById(R.id.civ_up_user_icon);

        et_user_name = findViewById(R.id.et_user_name);

        tv_age_value = findViewById(R.id.tv_age_value);
        ruler_age = findViewById(R.id.ruler_age);

    }

    @Override
    protected void init() {
        // saveUserInfo writes into a copy of the shared user, which the success reply makes the
        // shared user.
        mUserModel = new Gson().fromJson(new Gson().toJson(BaseApplication.userModel), UserModel.class);
        // initData reads its starting values from settingManager, not from the copied model.
        initData();
        initImagePicker();
    }

    @Override
    protected void setListeners() {

        tv_cancel.setOnClickListener(this);
        civ_up_user_icon.setOnClickListener(this);

        titleRightTextview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });
        titleLeftImageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ruler_height.setOnValueChangeListener(new RulerView.OnValueChangeListener() {
            @Override
            public void onValueChange(float value) {
                // The ruler value is truncated to whole centimetres, e.g. 172.6 becomes 172.
                height = (int) value;
                tv_height.setText(height + HEIGHT);
                // setText replaces the coloured text, so the number is coloured again after every
                // change.
                setTextviewContext();
            }
        });
        ruler_age.setOnValueChangeListener(new AgeRulerView.OnValueChangeListener() {
            @Override
            public void onValueChange(float value) {
                personAge = (int) value;
                tv_age_value.setText(personAge + AGE);
                setTextviewContext();
            }
        });

        rg_sex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                  ivSex.setImageResource(checkedId == R.id.radio_man ? R.mipmap.ic_gender_male : R.mipmap.ic_gender_female);

                 String imageUrl = settingManager.getImageUrl();
                switch (checkedId) {
                    case R.id.radio_man:
                        // Since && binds tighter than ||, both sides need an empty imgPath, so an
                        // avatar uploaded this session is never replaced. Example: the stored URL
                        // holds the name ending 544; tapping man shows nan_select and sets path to
                        // the 543 name; tapping woman then matches through path, shows nu_select
                        // and sets path back.
                        if (imageUrl != null && imageUrl.contains("201808201544.png") && TextUtils.isEmpty(imgPath)
                                || path.contains("201808201544.png") && TextUtils.isEmpty(imgPath)) {
                            civ_up_user_icon.setImageResource(R.mipmap.nan_select);
                            path = "201808201543.png";
                        }
                        // sex changes whether or not the preview image was swapped.
                        sex = 1;
                        break;
                    case R.id.radio_woman:
                        if (imageUrl != null && imageUrl.contains("201808201543.png") && TextUtils.isEmpty(imgPath)
                                || path.contains("201808201543.png") && TextUtils.isEmpty(imgPath)) {
                            civ_up_user_icon.setImageResource(R.mipmap.nu_select);
                            path = "201808201544.png";
                        }
                        sex = 0;
                        break;
                    default:
                        // Reached only when checkedId matches neither button, e.g. -1 after the
                        // group is cleared.
                        civ_up_user_icon.setImageResource(R.mipmap.nu_select);

                }
            }
        });

        ruler_weight.setOnValueChangeListener(new RulerView.OnValueChangeListener() {
            @Override
            public void onValueChange(float value) {
                // Unit 0 takes the ruler value as kilograms and unit 1 converts it from jin; any
                // other unit value leaves targetWeightKg unchanged.
                if (settingManager.getWeightUnit() == 0) {
                    targetWeightKg = value;
                } else if (settingManager.getWeightUnit() == 1) {
                    targetWeightKg = UtilTooth.jinToKg(value);
                }
                // The label is rebuilt from the kilogram value in the current display unit.
                tv_weight.setText(MyUtil.getWeight(settingManager, targetWeightKg));

                setTextviewContext();

            }
        });

    }

    @Override
    protected void onDestroy() {
        // The identity check keeps a newer instance's handler, and the messages queued for it,
        // from being wiped.
        if (handler != null && handler.ref.get() == this) {
            handler.removeMessages(1018);
            handler.removeMessages(1019);
            handler.removeMessages(-1);
            handler.removeMessages(1020);
            handler.removeMessages(1021);
            // This call clears every message and callback, including the five codes removed above.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }


    /**
     * 弹出图片选择器
     */
    private void showDialog() {

        // Index 0 is the camera entry and 1 the album entry, matching the position switch below.
        String[] uploadTitle = new String[]{"拍照", "照片"};

        new CircleDialog.Builder(this)
                .setItems(uploadTitle, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                        // Nothing opens unless all three permissions are granted; a single refusal
                        // shows the authorisation toast.
                        new RxPermissions(UpdateUserInfoActivity.this)
                                .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE)
                                .subscribe(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean aBoolean) {
                                        if (aBoolean) {
                                            switch (position) {
                                                case 0:// 拍照
                                                    Intent intent1 = new Intent(UpdateUserInfoActivity.this, ImageGridActivity.class);
                                                    // The camera entry differs from the album entry only
                                                    // by the TAKE extra. Both use request code 100, the
                                                    // only code onActivityResult accepts.
                                                    intent1.putExtra("TAKE", true);
                                                    startActivityForResult(intent1, 100);
                                                    break;
                                                case 1:// 相册
                                                    Intent intent2 = new Intent(UpdateUserInfoActivity.this, ImageGridActivity.class);
                                                    startActivityForResult(intent2, 100);
                                                    break;
                                                default:
                                                    break;
                                            }
                                        } else {
                                            ToastUtil.showShort(getString(R.string.Please_go_to_authorization));
                                        }
                                    }
                                });
                    }
                })
                .setNegative("取消", null)
                .show();
    }


    private void initData() {
        sex = settingManager.getSex();
        personAge = settingManager.getAge();
        height = settingManager.getHeight();
        targetWeightKg = settingManager.getTargetWeight();

        // Stored values of zero or below fall back to 30 years, 170 cm and 50 kg, so a fresh
        // profile still gets valid ruler positions. sex gets no such fallback.
        personAge = personAge <= 0 ? 30 : personAge;
        height = height <= 0 ? 170 : height;
        targetWeightKg = targetWeightKg <= 0 ? 50 : targetWeightKg;

        // Defaults to 0 when the extra is absent.
        mFrom = getIntent().getIntExtra("from_login", 0);

        tv_height.setText(height + HEIGHT);
        tv_weight.setText(MyUtil.getWeight(settingManager, targetWeightKg));
        tv_age_value.setText(personAge + AGE);
        et_user_name.setText(TextUtils.isEmpty(settingManager.getNickName()) ? "" : settingManager.getNickName());

        // Height runs from 100 to 220 cm and age from 10 to 99, both in steps of 1.
        ruler_height.setValue(height, 100, 220, 1);
        ruler_age.setValue(personAge, 10, 99, 1);
        // The weight ruler works in the display unit: the current value and the 30 to 220 kg
        // bounds are converted by getWeightValue, with a step of 0.1.
        ruler_weight.setValue(MyUtil.getWeightValue(settingManager, targetWeightKg), MyUtil.getWeightValue(settingManager, 30.0), MyUtil.getWeightValue(settingManager, 220.0), 0.1f);
        // Any non-zero stored sex selects man, matching the icon choice below.
        radio_man.setChecked(settingManager.getSex() != 0);
        radio_woman.setChecked(settingManager.getSex() == 0);

        ivSex.setImageResource(settingManager.getSex() == 0 ? R.mipmap.ic_gender_female : R.mipmap.ic_gender_male);
        setTextviewContext();
        loadHead();

    }

    private void initImagePicker() {
        // ImagePicker is a singleton, so these settings also apply to pickers opened later from
        // elsewhere.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());  //设置图片加载器
        imagePicker.setShowCamera(true);                     //显示拍照按钮
        imagePicker.setCrop(true);                           //允许裁剪
        imagePicker.setSaveRectangle(true);                  //保存裁剪矩形边框改变后的图片
        // Limited to one image, cropped in an 800 by 800 px circular box and saved at 1000 by 1000
        // px.
        imagePicker.setSelectLimit(1);              //选中数量限制
        imagePicker.setStyle(CropImageView.Style.CIRCLE);   //裁剪框的形状
        imagePicker.setFocusWidth(800);                      //裁剪框的宽度。单位像素
        imagePicker.setFocusHeight(800);                     //裁剪框的高度。单位像素
        imagePicker.setOutPutX(1000);                        //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                        //保存文件的高度。单位像素
        imagePicker.setMultiMode(false);

    }


    /**
     * 设置用户信息数值的文字颜色
     */
    private void setTextviewContext() {

        // The weight label may end in kg or jin, so kg decides which suffix index marks the end of
        // its number. Example: "170cm" gives indexHeight 3, so characters 0 to 3 ("170") are
        // coloured; "30岁" gives indexAge 2.
        kg = tv_weight.getText().toString().contains(KG);
        indexAge = tv_age_value.getText().toString().indexOf(AGE);
        indexkg = tv_weight.getText().toString().indexOf(KG);
        indexJi = tv_weight.getText().toString().indexOf(JI);
        indexHeight = tv_height.getText().toString().indexOf(HEIGHT);

        com.dornenex.nutritionscale.utils.TextUtils.setTextViewCharacterColor(tv_height, 0, indexHeight, COLOR);//设置指定字体的颜色 身高
        com.dornenex.nutritionscale.utils.TextUtils.setTextViewCharacterColor(tv_age_value, 0, indexAge, COLOR);//设置指定字体的颜色 年龄
        com.dornenex.nutritionscale.utils.TextUtils.setTextViewCharacterColor(tv_weight, 0, kg ? indexkg : indexJi, COLOR);//设置指定字体的颜色   体重
    }

    //加载用户头像
    private void loadHead() {
        // Only null is checked here, so once an upload sets imgPath that path is shown instead of
        // the stored URL.
        Glide.with(mContext)
                .load(imgPath == null ? settingManager.getImageUrl() : imgPath)
                .apply(GlideUtil.getHeadOptions(settingManager))
                .into(civ_up_user_icon);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Accepts only the picker started from showDialog (request 100) returning result 1004 with
        // data.
        if (resultCode == 1004 && data != null && requestCode == 100) {
            // Only the first item is used, since the picker allows a single selection.
            imageItems = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            if (!imageItems.isEmpty()) {
                // This local path shadows the field path used by the sex listener.
                String path = imageItems.get(0).path;
                if (!TextUtils.isEmpty(path)) {
                    // The compressed copy is uploaded, not the picked file, and the upload starts
                    // only from this callback.
                    BitmapUtil.getCompressPath(mContext, path, new BitmapUtil.CallBackPath() {
                        @Override
                        public void onSuccess(String picPath) {
                            uploadUsetHead(picPath);
                        }
                    });
                }
            } else if (resultCode == 1005 && !imageItems.isEmpty()) {
                imageItems.clear();
            }
        }

    }

    /**
     * 上传头像
     */
    private void uploadUsetHead(String picPath) {
        // The loading dialog is dismissed by handler case 1020 or 1021.
        showLoading("上传头像中...");
        UserTask.upImage(picPath, handler);

    }

    private void saveUserInfo() {
        // The name is trimmed, so a blank or whitespace-only name stops here with a toast, before
        // any loading dialog or request.
        userName = et_user_name.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            ToastUtil.show(this, "请输入用户名");
            return;
        }
        showLoading(getString(R.string.saving));
        mUserModel.setUid(mUserModel.getUid());
        mUserModel.setUserName(userName);
        mUserModel.setBheigth(height);
        mUserModel.setSex("" + sex);
        mUserModel.setTargetWeight(targetWeightKg);
        mUserModel.setAgeYear(personAge);
        mUserModel.setWeightUnit("" + settingManager.getWeightUnit());
        mUserModel.setUserType(mUserModel.getUserType());

        String imageUrl = settingManager.getImageUrl();
        // If nothing was uploaded this session and the stored URL is either default image, the
        // default that matches the sex chosen now is sent: sex 1 gets the 543 name, otherwise the
        // 544 name. With no upload and any other stored URL, that URL is kept.
        if (TextUtils.isEmpty(imgPath) && imageUrl != null && (imageUrl.contains("201808201544.png") || imageUrl.contains("201808201543.png"))) {
            imgPath = sex == 1 ? "https://head-image.example/201808201543.png" : "https://head-image.example/201808201544.png";
        } else if (TextUtils.isEmpty(imgPath)) {
            imgPath = imageUrl;
        }
        mUserModel.setPer_photo(imgPath);
        // Only the copy changes here; the shared user and settings are updated in handler case
        // 1018.
        updateUserInfo(mUserModel);

        //更新运动数据到服务器
        PassometerUtil.getInstance(getBaseContext()).updateStepCount2Server(getBaseContext());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                overridePendingTransition(R.anim.push_left_out_al, R.anim.push_bottom_out);
                break;
            case R.id.tv_user_finish:
                saveUserInfo();
                break;
            case R.id.btn_cancel:
                break;
            case R.id.civ_up_user_icon:
                showDialog();
                break;
            default:
                break;
        }
    }


    /**
     * Runs on the main thread and turns upload and save results, identified by msg.what, into UI
     * updates on the activity.
     */
    private static class PreviewHandler extends Handler {

        /**
         * A weak reference lets a finished activity be collected while messages are still pending;
         * the check below drops messages for an activity that is gone, finishing or destroyed.
         */
        private WeakReference<UpdateUserInfoActivity> ref;

        PreviewHandler(UpdateUserInfoActivity activity) {
            ref = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {

            UpdateUserInfoActivity theActivity = ref.get();

            if (theActivity == null || theActivity.isFinishing() || theActivity.isDestroyed()) {
                return;
            }

            switch (msg.what) {
                case 1018://修改用户成功

                    // From login, settings are written as well, then MainActivity opens and this
                    // screen finishes.
                    // A null body returns before the loading dialog is dismissed.
                    UserInfoBean infoBeans = (UserInfoBean) msg.obj;
                    if (infoBeans == null && 1 != theActivity.mFrom) {
                        return;
                    }

                    theActivity.dismissLoading();
                    ToastUtil.show(theActivity.mContext, "修改成功");
                    // The edited copy becomes the shared user only here, after the reply.
                    BaseApplication.userModel = theActivity.mUserModel;
                    theActivity.settingManager.setImageUrl(theActivity.mUserModel.getPer_photo());
                    theActivity.settingManager.setNickName(theActivity.mUserModel.getUserName());
                    theActivity.settingManager.setHeight((int) theActivity.mUserModel.getBheigth());
                    // Target weight and age come from the activity fields and the rest from the
                    // model; sex is parsed from the "1" or "0" string saveUserInfo wrote.
                    theActivity.settingManager.setTargetWeight(theActivity.targetWeightKg);
                    theActivity.settingManager.setSex(Integer.parseInt(theActivity.mUserModel.getSex()));
                    theActivity.settingManager.setAge(theActivity.personAge);

                    // Settings, the database and the event are all updated before the screen
                    // finishes, so listeners of the event read the new values.
                    DataManager.saveOrUpdateUserInfo(theActivity.mUserModel);
                    EventBus.getDefault().post("REFRESH_USER_DATA");
                    if (1 == theActivity.mFrom) {
                        theActivity.startActivity(new Intent(theActivity.mContext, MainActivity.class));
                    }
                    theActivity.finish();
                    theActivity.overridePendingTransition(R.anim.push_left_out_al, R.anim.push_bottom_out);
                    break;
                case 1019://修改用户信息失败
                    // Both save-failure codes dismiss the loading dialog and keep the screen open
                    // with the edits intact; only the toast text differs.
                    theActivity.dismissLoading();
                    ToastUtil.show(theActivity.mContext, "修改失败");
                    break;
                case -1://修改用户信息失败
                    ToastUtil.show(theActivity.mContext, "用户信息修改失败,请稍候重试!");
                    theActivity.dismissLoading();
                    break;
                case 1020://上传头像图片成功
                    theActivity.dismissLoading();
                    ToastUtil.show(theActivity.mContext, "上传成功");
                    Result t = (Result) msg.obj;
                    // getObj holds the uploaded image path. Storing it in imgPath makes loadHead
                    // show it and makes the next save send it, but it is not persisted until a
                    // save succeeds.
                    theActivity.imgPath = t.getObj();

                    theActivity.loadHead();
                    break;
                case 1021://上传头像图片失败
                    theActivity.dismissLoading();
                    ToastUtil.show(theActivity.mContext, "上传失败");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 修改用户信息
     */
    public void updateUserInfo(UserModel mUserModel) {

        // A null model makes the method return without building or sending a request.
        if (mUserModel == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();

        // Numeric fields become strings by concatenation; sex and unitType are already strings set
        // in saveUserInfo.
        params.put("uid", "" + mUserModel.getUid());
        params.put("name", mUserModel.getUserName());
        params.put("sex", mUserModel.getSex());
        params.put("type", "" + mUserModel.getUserType());
        params.put("height", "" + mUserModel.getBheigth());
        params.put("targetWeightKg", "" + mUserModel.getTargetWeight());
        params.put("age", "" + mUserModel.getAgeYear());
        params.put("unitType", "" + mUserModel.getWeightUnit());
        params.put("imageUrl", mUserModel.getPer_photo());

        // Passing the handler routes the outcome back to PreviewHandler, whose cases 1018, 1019
        // and -1 carry save labels.
        UserTask.updateUserInfo(CommonData.ADD_MAIN_USER_EDIT_USER_INFO, params, handler);
    }


}
