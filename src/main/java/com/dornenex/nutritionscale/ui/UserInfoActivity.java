/*
 * Collects a household member's name, sex, birth date, height, target weight and activity grade,
 * can upload a head photo, and posts the profile to the server. It saves as a sub user of the
 * stored main account when the launching intent carries flag 1, and as the main user otherwise.
 * Ruler and date-picker listeners keep the form fields in step, and the finish button runs
 * saveUserInfo, which validates the form and passes a UserModel to saveData. Network results come
 * back as Handler messages to PreviewHandler, which copies the server's reply into SettingManager,
 * the local database and BaseApplication.userModel before leaving the screen. Photo picking goes
 * through the TakePhoto base class; takeSuccess starts the upload, and the uploaded image string
 * is what saveData sends as imageUrl.
 */
package com.dornenex.nutritionscale.ui;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.application.BaseApplication;
import com.dornenex.nutritionscale.constants.CommonData;
import com.dornenex.nutritionscale.db.DataManager;
import com.dornenex.nutritionscale.entity.AddUserResult;
import com.dornenex.nutritionscale.entity.Result;
import com.dornenex.nutritionscale.entity.SubUserBean;
import com.dornenex.nutritionscale.entity.UserModel;
import com.dornenex.nutritionscale.nettask.UserTask;
import com.dornenex.nutritionscale.ui.version2.Main2Activity;
import com.dornenex.nutritionscale.ui.version2.SearchDeviceNewActivity;
import com.dornenex.nutritionscale.utils.ActivityManagers;
import com.dornenex.nutritionscale.utils.CustomHelper;
import com.dornenex.nutritionscale.utils.SPUtil;
import unnamed.ActivityNavigator;
import com.dornenex.nutritionscale.utils.SettingManager;
import com.dornenex.nutritionscale.utils.TimeUtils;
import com.dornenex.nutritionscale.utils.ToastUtil;
import com.dornenex.nutritionscale.utils.Tool;
import com.dornenex.nutritionscale.view.CustomDatePicker;
import com.zkk.view.rulerview.RulerView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.util.LogUtil;

/**
 * Pushed onto ActivityManagers in init and popped in onDestroy, so the instance stays tracked
 * there while it lives.
 */
public class UserInfoActivity extends TakePhotoActivity implements View.OnClickListener {


	private ImageView iv_right_icon;

    private ImageView iv_back;

    private TextView tv_right;

    private TextView tv_title;
 
    private TextView tv_user_finish;

    private RulerView ruler_height;

    private com.dornenex.nutritionscale.view.RulerView ruler_level;

    private TextView tv_height;

    private TextView tv_leve;

    private CircleImageView iv_user_icon_nan;

    private CircleImageView iv_user_icon_nu;

    private TextView et_user_birthday;

    private TextView tv_age;

    private RulerView ruler_weight;

    private TextView tv_weight;

    private EditText et_user_name;

    private String userName = "";

    /**
     * Starts at 170 cm, the same value init gives ruler_height, so saving without touching the
     * ruler sends 170.
     */
    private int height = 170;

    /**
     * Server grade 0, 1 or 2, set by the ruler_level listener from ruler positions 1 to 3; the
     * default 0 matches the ruler's initial position 1.
     */
    private int level = 0;

    /**
     * 1 for male and 0 for female, set by the two avatar taps; showImg also uses it to pick which
     * avatar shows a new photo.
     */
    private int sex = 1;

    /**
     * Whole kilograms, 50 by default to match ruler_weight's initial value and the text init sets;
     * saved as the target weight.
     */
    private int weight = 50;

    private int flag = 0;// 1 添加子用户，其它值 保存主用户


    /**
     * Local path of the compressed picked image after showImg, replaced by the server's image
     * string when the handler gets message 1020.
     */
    private String photoImg;

    /**
     * Image string that saveData sends as imageUrl; showImg clears it on every new pick, so a save
     * made before that upload succeeds sends an empty imageUrl.
     */
    private String uploadedImg;

    private SettingManager settingManager;

    private CustomHelper customHelper;

    /**
     * Photo source chooser rebuilt by showDialog; its buttons share onClick with the activity.
     */
    private Dialog dialog;

    private Button btn_paizhao;

    private Button btn_cancel;

    private Button btn_image_select;

    private CustomDatePicker customDatePicker1;

    /**
     * Chosen birth date as yyyy-MM-dd; it stays empty until the picker returns, and saveUserInfo
     * refuses to save without it.
     */
    private String birthDate;

    /**
     * Created while the activity is constructed on the main thread, so messages sent from OkHttp's
     * background callback are handled on that thread.
     */
    private PreviewHandler handler = new PreviewHandler(this);// 用于发送和接收消息

    /**
     * Model of the save in flight; saveData sets it and the handler fills in the server's uid and
     * values.
     */
    private UserModel userModel;

    /**
     * Holds the activity only weakly, so a late network reply does not keep a closed screen alive.
     * Each message is dropped once the activity is gone or finishing.
     */
    private final static class PreviewHandler extends Handler {
        private WeakReference<UserInfoActivity> ref;

        PreviewHandler(UserInfoActivity activity) {
            ref = new WeakReference<UserInfoActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            UserInfoActivity activity = ref.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // Codes -1 and 1022 only close the loading dialog, and any code without a case falls
            // to default and is ignored.
            switch (msg.what) {
                case 1023://保存子用户信息成功
                    LogUtil.e("****保存子用户信息成功****");
                    activity.dismissLoading();
                    // The cast expects the sender to put a SubUserBean in msg.obj; a null or
                    // content-less reply still publishes the model and closes the screen below.
                    SubUserBean subUserBean = (SubUserBean) msg.obj;
                    if (subUserBean != null && subUserBean.getContent() != null) {
                        SubUserBean.ContentBean contentBean = subUserBean.getContent();
                        activity.userModel.setUid(contentBean.getUid());
                        activity.userModel.setId(contentBean.getUid());
                        activity.userModel.setAgeMonth(contentBean.getAge());
                        activity.userModel.setSex(contentBean.getSex() + "");
                        activity.userModel.setAgeYear(contentBean.getAge());
                        if (TextUtils.isEmpty(contentBean.getImageUrl())) {
                            activity.userModel.setPer_photo(contentBean.getImageUrl());
                        }
                        // Points the current uid, name, sex, height, target weight and photo in
                        // SettingManager at the new sub user; the main uid that saveData sends as
                        // accountUid is left unchanged.
                        activity.settingManager.setNickName(contentBean.getName());
                        activity.settingManager.setAge(activity.userModel.getAgeYear());
                        activity.settingManager.setUid(contentBean.getUid() + "");
                        activity.settingManager.setSex(Integer.valueOf(contentBean.getSex()));
                        activity.settingManager.setBirthTimeStamp(activity.userModel.getBirth());
                        // The cast drops any fractional part of the height the server returns.
                        activity.settingManager.setHeight((int) contentBean.getHeight());
                        activity.settingManager.setTargetWeight(activity.userModel.getTargetWeight());
                        activity.userModel.setPer_photo(contentBean.getImageUrl());
                        activity.settingManager.setImageUrl(contentBean.getImageUrl());
                        // Persists the merged model locally before it is also published through
                        // BaseApplication.
                        DataManager.saveOrUpdateUserInfo(activity.userModel);
                    }
                    BaseApplication.userModel = activity.userModel;
                    LogUtil.e("**保存子用户信息成功**userModel**" + activity.userModel.toString());
                    LogUtil.e("settingManager.getUid:" + activity.settingManager.getUid() + "***目标体重weight***" + activity.settingManager.getTargetWeight());
                    // Broadcasts the ADD_OR_DELETE_USER string on the default EventBus before
                    // closing, so subscribers can reload their user lists.
                    EventBus.getDefault().post("ADD_OR_DELETE_USER");
                    activity.finish();

                    break;


                case -1:
                    activity.dismissLoading();
                    break;
                case 1022:
                    activity.dismissLoading();
                    break;
                case 1005://保存用户信息成功
                    AddUserResult addUserResult = (AddUserResult) msg.obj;
                    if (addUserResult != null && addUserResult.getContent() != null) {
                        AddUserResult.ContentBean content = addUserResult.getContent();
                        if (content != null) {
                            LogUtil.e("*****保存用户信息成功*****" + addUserResult);
                            activity.userModel.setId(content.getUid());
                            // A main-user save sets both the main uid, later sent as accountUid
                            // for sub users, and the current uid to the returned id.
                            activity.settingManager.setMainUid(content.getUid() + "");
                            activity.settingManager.setUid(content.getUid() + "");
                            activity.userModel.setAgeMonth(content.getAge());
                            activity.userModel.setAgeYear(content.getAge());
                            activity.userModel.setSex(content.getSex() + "");
                            activity.settingManager.setNickName(content.getName());
                            activity.settingManager.setAge(content.getAge());
                            activity.settingManager.setUid(content.getUid() + "");
                            activity.settingManager.setSex(content.getSex());
                            activity.settingManager.setBirthTimeStamp(content.getBirthday() + "");
                            activity.settingManager.setHeight((int) content.getHeight());
                            float targetWeight = (float) content.getTargetWeightKg();
                            LogUtil.e("****目标体重***" + targetWeight);
                            activity.settingManager.setTargetWeight(targetWeight);
                            // The stored image URL changes only when the server returns a
                            // non-empty one; otherwise the earlier value is kept.
                            if (!TextUtils.isEmpty(content.getImageUrl())) {
                                activity.userModel.setPer_photo(content.getImageUrl());
                                activity.settingManager.setImageUrl(content.getImageUrl());
                            }

                            DataManager.saveOrUpdateUserInfo(activity.userModel);
                        }

                        BaseApplication.userModel = activity.userModel;
                        LogUtil.e("****保存用户信息成功****userModel***" + BaseApplication.userModel);
                    }
                    // The loading dialog closes even when the reply had no content, and the
                    // navigation below still runs.
                    activity.dismissLoading();
                    //从注册页面跳转过来的，跳转到搜索设备页面
                    if (BaseApplication.isRegistered) {
                        LogUtil.e("从注册页面跳转过来" + activity.settingManager.getUid());
                        // After registration the flow goes on to device search, and the account
                        // phone number is also stored through SPUtil under the key phone.
                        ActivityNavigator.startActivityWithBundle(activity, SearchDeviceNewActivity.class, null, false);
                        SPUtil.put(activity, "phone", activity.settingManager.getPhoneNumber());
                        activity.finish();
                    } else {
                        LogUtil.e("***从其它页面跳转过来***");
                        EventBus.getDefault().post("ADD_OR_DELETE_USER");
                        // Main2Activity is started only if ActivityManagers holds no instance of
                        // it, so an existing main screen is not stacked a second time.
                        if (!ActivityManagers.getInstance().hasTheActivity(Main2Activity.class)) {
                            activity.startActivity(new Intent(activity, Main2Activity.class));
                        }
                        activity.finish();
                    }
                    break;
                case 1006://保存用户信息失败
                    activity.dismissLoading();
                    ToastUtil.show(activity, "保存用户失败，请稍候重试!");
                    LogUtil.e("保存用户失败");
                    break;

                case 1020://上传图片成功
                    Result result = (Result) msg.obj;
                    if (result != null) {
                        // getObj() holds the server's image string; it replaces the local path, so
                        // later avatar taps load the uploaded image through Glide.
                        activity.photoImg = result.getObj();
                        activity.uploadedImg = activity.photoImg;
                        UserModel userModel = new UserModel();
                        if (!TextUtils.isEmpty(activity.photoImg)) {
                            userModel.setPer_photo(activity.photoImg);
                        }
                        ToastUtil.show(activity, "上传成功");
                    }
                    break;
                case 1021://上传失败
                    ToastUtil.show(activity, "上传失败");
                    break;

                default:
                    break;
            }
        }

    }

    ;

    private Dialog loadingDialog;

    /**
     * Formats the picker's upper bound as the current time; the lower bound passed in
     * initDatePicker is 1917-01-01 00:00.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    private String now;
    /**
     * Shown beside the birth date only; saveUserInfo computes its own age with Tool instead of
     * reading this value.
     */
    private int personAge = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        settingManager = new SettingManager(this);
        customHelper = CustomHelper.of();
        // A missing extra gives 0, which takes the main-user save path in saveData.
        flag = getIntent().getIntExtra("flag", 0);
        LogUtil.e("****flag****" + flag);
        // Order matters: views must be found before init sets ruler values and before setListeners
        // attaches to them, and the date picker must exist before the birthday field can be
        // tapped.
        findViews();
        init();
        initDatePicker();
        setListeners();
    }

    protected void findViews() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        // The back arrow is hidden, so leaving without saving goes through tv_cancel.
        iv_back.setVisibility(View.GONE);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(R.string.addMember);
        tv_right = (TextView) findViewById(R.id.tv_right);
        // The title's right-hand action opens the photo source dialog.
        tv_right.setText(R.string.headIcon);
        tv_right.setVisibility(View.VISIBLE);
        iv_right_icon = (ImageView) findViewById(R.id.iv_right_icon);
        iv_right_icon.setVisibility(View.GONE);
        tv_right.setOnClickListener(this);

        tv_user_finish = (TextView) findViewById(R.id.tv_user_finish);
        tv_user_finish.setOnClickListener(this);

        ruler_height = (RulerView) findViewById(R.id.ruler_height);
        ruler_level = (com.dornenex.nutritionscale.view.RulerView) findViewById(R.id.ruler_leve);

        tv_height = (TextView) findViewById(R.id.tv_height);
        tv_leve = (TextView) findViewById(R.id.tv_leve);
        tv_age = (TextView) findViewById(R.id.tvAge);


        iv_user_icon_nan = (CircleImageView) findViewById(R.id.iv_user_icon_nan);//男性头像
        iv_user_icon_nu = (CircleImageView) findViewById(R.id.iv_user_icon_nu);//女性头像

        et_user_name = (EditText) findViewById(R.id.et_user_name);
        tv_weight = (TextView) findViewById(R.id.tv_weight);
        ruler_weight = (RulerView) findViewById(R.id.ruler_weight);
        iv_sex_male = (ImageView) findViewById(R.id.iv_sex_male);
        iv_sex_woman = (ImageView) findViewById(R.id.iv_sex_woman);

        //出生时间
        et_user_birthday = (TextView) findViewById(R.id.et_user_birthday);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
    }

    protected void init() {
        // These initial positions match the height, weight and level field defaults, so an
        // untouched form saves 170 cm, 50 kg and grade 0.
        ruler_height.setValue(170, 100, 220, 1);
        ruler_weight.setValue(50, 30, 199, 1);
        tv_weight.setText("50");
        ruler_level.setValue(1, 1, 3, 1);
        ActivityManagers.getInstance().pushActivity(this);
    }

    protected void setListeners() {
        iv_user_icon_nan.setOnClickListener(this);
        iv_user_icon_nu.setOnClickListener(this);
        et_user_birthday.setOnClickListener(this);
        tv_age.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        ruler_height.setOnValueChangeListener(new RulerView.OnValueChangeListener() {
            @Override
            public void onValueChange(float value) {
                // Ruler values are truncated, so 172.6 becomes 172.
                height = (int) value;
                LogUtil.e("***height***" + height);
                tv_height.setText(height + "cm");
            }
        });

        ruler_weight.setOnValueChangeListener(new RulerView.OnValueChangeListener() {

            @Override
            public void onValueChange(float value) {
                weight = (int) value;
                LogUtil.e("===height:" + height);

                tv_weight.setText(weight + "kg");
            }
        });

        ruler_level.setOnValueChangeListener(new com.dornenex.nutritionscale.view.RulerView.OnValueChangeListener() {
            @Override
            public void onValueChange(float value) {
                // Maps ruler positions 1, 2 and 3 to grades 0, 1 and 2; for example, position 2
                // sets level 1 and the label 专业运动员.
                int vl = (int) value;
                LogUtil.e("====vl===" + vl);
                switch (vl) {
                    case 1:
                        level = 0;
                        tv_leve.setText("普通人");
                        break;
                    case 2:
                        level = 1;
                        tv_leve.setText("专业运动员");
                        break;
                    case 3:
                        level = 2;
                        tv_leve.setText("高级运动员");
                        break;
                    default:
                        level = 2;
                        tv_leve.setText("专业运动员");
                        break;
                }
            }
        });
    }

    private TextView tv_cancel;
    private ImageView iv_sex_male;
    private ImageView iv_sex_woman;


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_right:
                showDialog();
                break;
            case R.id.tvAge:
            case R.id.et_user_birthday:
                // Opens the picker at the last chosen date, or at 1990-01-01 before any choice.
                if (TextUtils.isEmpty(birthDate)) {
                    customDatePicker1.show("1990-01-01");
                } else {
                    customDatePicker1.show(birthDate);
                }
                break;
            case R.id.tv_user_finish:
                LogUtil.e("点完成，保存用户信息");
                saveUserInfo();
                break;
            case R.id.iv_user_icon_nan:
                LogUtil.e("****选中了男性*****");
                // Swaps all four sex images to the male-selected state. A picked photo, either a
                // local path or an uploaded string, is shown in the male avatar, with the default
                // drawable as Glide's error fallback.
                sex = 1;
                iv_user_icon_nu.setImageResource(R.mipmap.nu_not_select);
                iv_sex_male.setImageResource(R.mipmap.nan);
                iv_sex_woman.setImageResource(R.mipmap.nu_not_selelct);
                if (TextUtils.isEmpty(photoImg)) {
                    iv_user_icon_nan.setImageResource(R.mipmap.nan_select);
                } else {
                    LogUtil.e("***photoImg**" + photoImg);
                    Glide.with(this).load(photoImg).error(R.mipmap.nan_select).into(iv_user_icon_nan);
                }
                break;
            case R.id.iv_user_icon_nu://选中女性
                LogUtil.e("选中了女性");
                sex = 0;
                iv_user_icon_nan.setImageResource(R.mipmap.nan_not);
                iv_sex_male.setImageResource(R.mipmap.nan_not_select);
                iv_sex_woman.setImageResource(R.mipmap.nu);

                if (TextUtils.isEmpty(photoImg)) {
                    iv_user_icon_nu.setImageResource(R.mipmap.nu_select);
                } else {
                    LogUtil.e("***photoImg**" + photoImg);
                    Glide.with(this).load(photoImg).error(R.mipmap.nu_select).into(iv_user_icon_nu);
                }
                break;
            case R.id.btn_cancel:
                if (null != dialog && dialog.isShowing()) {
                    dialog.dismiss();
                }
                Log.d("UserInfoActivity", "取消");

                break;

            case R.id.btn_image_select:
                if (null != dialog && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Code 1 is passed for the gallery button and code 2 for the camera button; a
                // successful pick arrives in takeSuccess.
                customHelper.selctImage(getTakePhoto(), 1);
                LogUtil.e("****图片选择****");
                break;
            case R.id.btn_paizhao:
                if (null != dialog && dialog.isShowing()) {
                    dialog.dismiss();
                }
                Log.d("UserInfoActivity", "拍照");
                //拍照
                customHelper.selctImage(getTakePhoto(), 2);
                break;
        }
    }


    /**
     * Builds a fresh chooser on every call and rebinds the three button fields. It anchors the
     * dialog at the bottom edge by setting y to the display height, and tapping outside dismisses
     * it.
     */
    private void showDialog() {
        View view = getLayoutInflater().inflate(R.layout.photo_choose_dialog, null);
        btn_paizhao = (Button) view.findViewById(R.id.btn_paizhao);
        btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        btn_image_select = (Button) view.findViewById(R.id.btn_image_select);

        btn_paizhao.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
        btn_image_select.setOnClickListener(this);
        dialog = new Dialog(this, R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();

        wl.x = 0;
        wl.y = getWindowManager().getDefaultDisplay().getHeight();
        // 以下这两句是为了保证按钮可以水平满屏
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // 设置显示位置
        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }


    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    @Override
    public void takeSuccess(TResult result) {
        // The base-class call stays first; showImg then uses only the first image of the result.
        super.takeSuccess(result);
        final ArrayList<TImage> images = result.getImages();
        showImg(images);
    }


    /**
     * Runs the avatar update and the upload start on the UI thread; the upload is enqueued
     * asynchronously, so the UI thread does not wait for it.
     */
    private void showImg(final ArrayList<TImage> images) {
        // Clearing uploadedImg makes a save started before this upload finishes send no image
        // instead of the previous one.
        photoImg = images.get(0).getCompressPath();
        uploadedImg = null;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (sex == 1) {
                    // The photo goes into the avatar that matches the current sex; for example,
                    // with sex 0 it is shown in the female avatar.
                    iv_user_icon_nan.setImageURI(Uri.fromFile(new File(photoImg)));
                } else {
                    iv_user_icon_nu.setImageURI(Uri.fromFile(new File(photoImg)));
                }
                uploadImage(photoImg);
            }
        });

    }

    private void saveUserInfo() {
        // Checks run in order: a non-empty trimmed name, then a chosen birth date, then an age
        // from 10 to 99 inclusive. Each failure shows a toast and sends nothing.
        userName = et_user_name.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            ToastUtil.show(this, "请输入用户名");
        } else {
            UserModel userModel = new UserModel();
            if (!TextUtils.isEmpty(photoImg)) {
                userModel.setPer_photo(photoImg);
            }
            int age;
            if (TextUtils.isEmpty(birthDate)) {
                ToastUtil.show(this, "请选择出生日期");
            } else {
                age = Tool.getAgeByBirthday(Tool.StringToDate(birthDate, "yyyy-MM-dd"));
                LogUtil.e("***age***" + age);
                // For example, a birth date that gives age 9 or 100 is rejected, while 10 and 99
                // pass.
                if (age < 10 || age > 99) {
                    ToastUtil.show(this, "年龄必须是10-99岁");
                } else {
                    // The handler closes this dialog when a result message arrives.
                    showLoading(getString(R.string.saving));
                    userModel.setUserName(userName);
                    userModel.setBheigth(height);
                    userModel.setLevel("" + level);
                    userModel.setSex("" + sex);
                    LogUtil.e("****生日****" + birthDate);
                    userModel.setBirth(birthDate);
                    userModel.setAgeYear(age);
                    userModel.setTargetWeight(weight);
                    LogUtil.e("user:" + userModel.toString());
                    saveData(userModel);
                }
            }
        }
    }

    private void initDatePicker() {
        now = sdf.format(new Date());

        customDatePicker1 = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                // The picker returns date and time, for example 1990-05-17 00:00; only the part
                // before the space is kept, and fixed substrings then give year 1990, month 5 and
                // day 17.
                birthDate = time.split(" ")[0];
                LogUtil.e("***回调接口,获得选中的时间***" + birthDate);
                et_user_birthday.setText(birthDate);//得到的日期是xxxx-xx-xx格式
                //获取这个年龄
                int year = Integer.parseInt(birthDate.substring(0, 4));
                // The month here is 1-based; the deprecated Date constructor below takes the year
                // minus 1900 and the month minus one, so 1990-05-17 becomes new Date(90, 4, 17).
                int month = Integer.parseInt(birthDate.substring(5, 7));
                int day = Integer.parseInt(birthDate.substring(8, 10));
                // Date 的月份从 0 开始
                personAge = TimeUtils.getAge(new Date(year - 1900, month - 1, day));
                LogUtil.e("***得出日期***year-->" + year + "***month-->" + month + "***day-->" + day);
                tv_age.setText("年龄   " + personAge + "岁");
            }
        }, "1917-01-01 00:00", now);
        customDatePicker1.showSpecificTime(false);
        customDatePicker1.setIsLoop(true); // 是否循环滚动

    }


    /**
     * 保存用户信息
     *
     * @param userModel
     */
    public void saveData(UserModel userModel) {
        // Kept in the field so the handler can fill in the server's uid and the other returned
        // values.
        this.userModel = userModel;
        Map<String, String> map = new HashMap<>();
        map.put("account", settingManager.getPhoneNumber());
        map.put("name", userModel.getUserName());
        // Sex is sent as 1 or 0, grade as 0 to 2, and height and target weight as whole-number
        // strings.
        map.put("sex", userModel.getSex());
        map.put("birthday", userModel.getBirth());
        map.put("height", userModel.getBheigth() + "");
        map.put("grade", userModel.getLevel());
        map.put("targetWeightKg", userModel.getTargetWeight() + "");
        map.put("token", settingManager.getToken());
        // An empty imageUrl is sent when no upload has succeeded since the last pick.
        if (TextUtils.isEmpty(uploadedImg)) {
            map.put("imageUrl", "");
        } else {
            map.put("imageUrl", uploadedImg);
        }
        // 日志中不输出 token
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("token");
        LogUtil.e("****map***" + logMap);
        UserTask userTask = new UserTask(this);
        // With flag 1 the main account's uid is added as accountUid and the sub-user endpoint is
        // called; any other flag saves the main user. The handler treats 1023 as sub-user success
        // and 1005 or 1006 as the main-user result.
        if (flag == 1) {
            String accountUid = settingManager.getMainUid();
            LogUtil.e("添加子账户信息");
            map.put("accountUid", accountUid);
            userTask.createSubUser(CommonData.ADD_SUB_USER, map, handler);
        } else {
            userTask.saveUserInfo(CommonData.SAVE_USER, map, handler);
        }
    }

    /**
     * 上传头像
     *
     * @param photoImg
     */
    public void uploadImage(final String photoImg) {
        LogUtil.e("开始上传图片：" + photoImg);
        File file = new File(photoImg);
        LogUtil.e("开始上传图片file：" + file);
        upImage(CommonData.UPLOAD_HEAD_IMAGE, photoImg, handler);
    }

    /**
     * 上传头像
     *
     * @param url
     * @param photoImg
     * @param handler
     */
    public void upImage(String url, String photoImg, final Handler handler) {
        // Each upload uses a new OkHttpClient; enqueue runs the call off the main thread, and both
        // callbacks report back only through the given handler.
        OkHttpClient mOkHttpClient = new OkHttpClient();
        File file = new File(photoImg);

        // The file goes in the img form part under the fixed name HeadPortrait.jpg, and the token
        // is sent as a second form field.
        okhttp3.MultipartBody.Builder builder = new okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM)
                .addFormDataPart("img", "HeadPortrait.jpg", okhttp3.RequestBody.create(okhttp3.MediaType.parse("image/png"), file));
        builder.addFormDataPart("token", settingManager.getToken());
        okhttp3.RequestBody requestBody = builder.build();
        okhttp3.Request request = new okhttp3.Request.Builder()
                .url(url)
                .post(requestBody)
                .build();
        okhttp3.Call call = mOkHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {

            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                LogUtil.e("onFailure: " + e);
                Message msg = new Message();
                // A transport failure is reported as message 1019.
                msg.what = 1019;
                handler.sendMessage(msg);
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                Message msg = new Message();
                try {
                    String result = response.body().string();
                    LogUtil.e("上传图片返回结果====" + result);
                    JSONObject mObject = JSON.parseObject(result);
                    Gson gson = new Gson();
                    // Success requires a JSON object whose status is exactly true; a missing or
                    // false status, or text that fails to parse, gives 1021.
                    if (mObject != null && Boolean.TRUE.equals(mObject.getBoolean("status"))) {
                        Result resultEntity = gson.fromJson(result, Result.class);
                        msg.obj = resultEntity;
                        msg.what = 1020;
                    } else {
                        msg.what = 1021;
                    }
                } catch (IOException | RuntimeException e) {
                    LogUtil.e("上传图片结果解析失败: " + e);
                    msg.what = 1021;
                }
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * The dialog is created only once, and later calls inflate a new view that is never attached,
     * so the text shown stays that of the first call. Back cancels it, but a touch outside does
     * not.
     */
    protected void showLoading(String msg) {
        View v = LayoutInflater.from(this).inflate(R.layout.mdroid_load_dialog, null);
        TextView tipTextView = (TextView) v.findViewById(R.id.tipTextView);
        if (msg != null && !"".equals(msg)) {
            tipTextView.setText(msg);
            tipTextView.setVisibility(View.VISIBLE);
        }
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this, R.style.dialogStyle);
            loadingDialog.setCancelable(true);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setContentView(v, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        loadingDialog.show();
    }

    /**
     * Does nothing when no dialog exists or it is already hidden, so each handler branch can call
     * it unconditionally.
     */
    protected void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the push made in init.
        ActivityManagers.getInstance().popActivity(this);
        if (handler != null) {
            handler.removeMessages(1005);
            handler.removeMessages(-1);
            handler.removeMessages(1006);
            handler.removeMessages(1023);
            handler.removeMessages(1022);
            handler.removeMessages(1020);
            handler.removeMessages(1021);
            // removeCallbacksAndMessages(null) clears every pending message, including codes not
            // listed above such as 1019. A reply still in flight holds its own handler reference,
            // and handleMessage then checks it against the weak reference.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
