/*
 * Lets the user edit their profile: name, birth date and the age derived from it, sex, height,
 * target weight, activity level and avatar. init copies the shared user and fills the widgets from
 * SettingManager and that copy; the ruler, radio and picker listeners then keep the matching
 * fields up to date as the user edits. Saving checks the input, writes the fields onto the copy
 * and passes a parameter map to UserTask. Avatar upload goes through OkHttp on a background
 * thread. Both requests report back through PreviewHandler message codes, and on success (1018)
 * the result is written to the settings, the database and BaseApplication.userModel before the
 * screen closes.
 */
package com.dornenex.nutritionscale.ui;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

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
import com.dornenex.nutritionscale.entity.Result;
import com.dornenex.nutritionscale.entity.UserInfoBean;
import com.dornenex.nutritionscale.entity.UserModel;
import com.dornenex.nutritionscale.nettask.UserTask;
import com.dornenex.nutritionscale.utils.ActivityManagers;
import com.dornenex.nutritionscale.utils.CustomHelper;
import com.dornenex.nutritionscale.utils.SettingManager;
import com.dornenex.nutritionscale.utils.TimeUtils;
import com.dornenex.nutritionscale.utils.ToastUtil;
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

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.util.LogUtil;

/**
 * Desc:修改个人信息
 */
public class UpdateUserInfoActivity extends TakePhotoActivity implements View.OnClickListener {
    private TextView tv_title, tv_right;
    private ImageView iv_right_icon;
    private RadioGroup rg_sex;
    private RadioButton radio_man, radio_woman;
    private TextView tv_weight;
    private RulerView ruler_weight;
    private LinearLayout layout_back;
    private TextView tv_cancel, tv_user_finish;
    private RulerView ruler_height;
    private com.dornenex.nutritionscale.view.RulerView ruler_level;
    private TextView tv_height, tv_level;
    /**
     * Height in whole centimetres, loaded from settings and replaced by the height ruler's
     * truncated value.
     */
    private int height;
    /**
     * Stored level code 0, 1 or 2, as written by levelShow from the level ruler's position 1, 2 or
     * 3.
     */
    private int level;
    /**
     * Target weight in kg, taken from the weight ruler as a float; sent as-is and saved to
     * settings on success.
     */
    private float targetWeight;
    // 用户头像
    private CircleImageView civ_up_user_icon;
    //用户名称
    private EditText et_user_name;
    //用户出生日期
    private TextView et_user_birthday;
    private TextView tv_age;
    // 更新用户信息
    private UserModel userModel;
    private SettingManager settingManager;
    private Button btn_cancel;
    private Button btn_shot;
    private Button btn_image_select;
    private CustomDatePicker customDatePicker1;
    /**
     * Overwritten from the user copy in initData and by each date pick; saveUserInfo accepts only
     * 10 to 99.
     */
    private int personAge = 22;
    /**
     * Date part "yyyy-MM-dd" of the picked time; initData seeds it from the user copy's birth
     * value.
     */
    private String birthDate;
    private CustomHelper customHelper;
    /**
     * Holds the local compressed file path after an image is picked, then the server value once
     * upload code 1020 arrives. When not empty, it is sent as imageUrl.
     */
    private String photoImg;
    /**
     * The latest avatar-source dialog; each showDialog call replaces it, and the button handlers
     * dismiss only this one.
     */
    private Dialog dialog;
    private String userName;
    public static int SEX_MAN = 1;
    //性别
    private int sex = 1;
    public static int SEX_WOMAN = 0;
    private Dialog loadingDialog;
    /**
     * Receives the results of both network calls on the main thread; onDestroy clears its queue
     * and sets this field to null.
     */
    private PreviewHandler handler = new PreviewHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_user_info);
        ActivityManagers.getInstance().pushActivity(this);
        // Views must be found before listeners attach to them, and listeners are attached before
        // init so the radio checks made in initData run the sex listener too.
        findViews();
        setListeners();
        init();
    }

    protected void findViews() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(R.string.personalInfo);
        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_right.setText(R.string.headIcon);
        tv_right.setVisibility(View.VISIBLE);
        iv_right_icon = (ImageView) findViewById(R.id.iv_right_icon);
        radio_man = (RadioButton) findViewById(R.id.radio_man);
        radio_woman = (RadioButton) findViewById(R.id.radio_woman);
        rg_sex = (RadioGroup) findViewById(R.id.rg_sex);
        tv_weight = (TextView) findViewById(R.id.tv_weight);
        ruler_weight = (RulerView) findViewById(R.id.ruler_weight);
        layout_back = (LinearLayout) findViewById(R.id.layout_back);
        // The back layout and right icon are hidden; tv_cancel and the right "head icon" text are
        // the only exits and the avatar entry.
        layout_back.setVisibility(View.GONE);
        iv_right_icon.setVisibility(View.GONE);
        tv_right.setOnClickListener(this);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_user_finish = (TextView) findViewById(R.id.tv_user_finish);
        tv_user_finish.setOnClickListener(this);
        ruler_height = (RulerView) findViewById(R.id.ruler_height);
        ruler_level = (com.dornenex.nutritionscale.view.RulerView) findViewById(R.id.ruler_leve);
        tv_height = (TextView) findViewById(R.id.tv_height);
        tv_level = (TextView) findViewById(R.id.tv_leve);
        civ_up_user_icon = (CircleImageView) findViewById(R.id.civ_up_user_icon);
        et_user_name = (EditText) findViewById(R.id.et_user_name);
        et_user_birthday = (TextView) findViewById(R.id.et_user_birthday);
        tv_age = (TextView) findViewById(R.id.tvAge);
    }

    protected void init() {
        settingManager = new SettingManager(this);
        customHelper = CustomHelper.of();
        // A copy of the shared user, which the success reply makes the shared user.
        userModel = new Gson().fromJson(new Gson().toJson(BaseApplication.userModel), UserModel.class);
        LogUtil.e("**userModel**" + userModel);
        // Height and target weight start from settings, not from the user copy, so an unchanged
        // save sends the stored values.
        height = settingManager.getHeight();
        targetWeight = settingManager.getTargetWeight();
        // Temporary value; initData always ends with levelShow, which replaces it with a 0 to 2
        // code.
        level = 1;
        initData();
        initDatePicker();
    }

    protected void setListeners() {
        tv_cancel.setOnClickListener(this);
        et_user_birthday.setOnClickListener(this);
        tv_age.setOnClickListener(this);
        ruler_height.setOnValueChangeListener(new RulerView.OnValueChangeListener() {
            @Override
            public void onValueChange(float value) {
                // Truncates the ruler reading, e.g. 172.6 becomes 172 and shows "172cm".
                height = (int) value;
                tv_height.setText(height + "cm");
            }
        });
        ruler_level.setOnValueChangeListener(new com.dornenex.nutritionscale.view.RulerView.OnValueChangeListener() {
            @Override
            public void onValueChange(float value) {
                // Ruler positions 1 to 3 are truncated and passed to levelShow, which turns them
                // into stored codes.
                int lv = (int) value;
                levelShow(lv);
            }
        });
        // Changing sex swaps the placeholder avatar; with a picked or stored photo, Glide loads it
        // and uses the sex's placeholder only if loading fails.
        rg_sex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radio_man:
                        sex = SEX_MAN;
                        LogUtil.e("选中男性");
                        if (TextUtils.isEmpty(photoImg)){
                            civ_up_user_icon.setImageResource(R.mipmap.nan_select);
                        }else {
                            LogUtil.e("****photoImg****"+photoImg);
                            if(sex == SEX_MAN){
                                Glide.with(UpdateUserInfoActivity.this).load(photoImg).error(R.mipmap.nan_select).into(civ_up_user_icon);
                            }else {
                                Glide.with(UpdateUserInfoActivity.this).load(photoImg).error(R.mipmap.nu_select).into(civ_up_user_icon);

                            }

                        }
                        break;
                    case R.id.radio_woman:
                        sex = SEX_WOMAN;
                        LogUtil.e("选中女性");
                        if (TextUtils.isEmpty(photoImg)){
                            civ_up_user_icon.setImageResource(R.mipmap.nu_select);
                        }else {
                            LogUtil.e("****photoImg****"+photoImg);
                            Glide.with(UpdateUserInfoActivity.this).load(photoImg).error(R.mipmap.nu_select).into(civ_up_user_icon);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        // Keeps the full float reading, so a ruler value of 58.5 is shown as "58.5kg".
        ruler_weight.setOnValueChangeListener(new RulerView.OnValueChangeListener() {
            @Override
            public void onValueChange(float value) {
                targetWeight = value;
                LogUtil.e("***height***" + height);
                tv_weight.setText(targetWeight + "kg");

            }
        });
    }

    @Override
    public void onClick(View v) {
        // One listener serves this screen's views and the buttons inflated in showDialog, so ids
        // from both layouts are switched on here.
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                overridePendingTransition(R.anim.push_left_out_al, R.anim.push_bottom_out);
                break;
            case R.id.tv_right:
                showDialog();
                break;
            case R.id.tvAge:
            case R.id.et_user_birthday:
                // Opens the picker at the last picked date, falling back to the user copy's birth
                // value if none is set.
                if (!TextUtils.isEmpty(birthDate)) {
                    customDatePicker1.show(birthDate);
                } else {
                    customDatePicker1.show(userModel.getBirth());
                }
                break;
            case R.id.tv_user_finish:
                saveUserInfo();
                break;
            case R.id.btn_cancel:
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                LogUtil.e("****取消****");
                break;
            case R.id.btn_image_select:
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Both source buttons go through CustomHelper with the activity's TakePhoto
                // instance; the result comes back through takeSuccess, takeFail or takeCancel.
                customHelper.selctImage(getTakePhoto(), 1);
                break;
            case R.id.btn_paizhao:
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                LogUtil.e("****拍照****");
                // Same call as the picker button, but with argument 2 instead of 1.
                customHelper.selctImage(getTakePhoto(), 2);
                break;
            default:
                break;
        }
    }

    /**
     * Maps ruler position to stored code and label: 1 gives 0, 2 gives 1, 3 gives 2. Any other
     * value gives code 2 with the second label.
     */
    private void levelShow(int lv) {
        switch (lv) {
            case 1:
                level = 0;
                tv_level.setText("普通人");
                break;
            case 2:
                level = 1;
                tv_level.setText("专业运动员");
                break;
            case 3:
                level = 2;
                tv_level.setText("高级运动员");
                break;
            default:
                level = 2;
                tv_level.setText("专业运动员");
                break;
        }
    }

    /**
     * Fills every widget from settings and the user copy. Values that appear twice here are set in
     * order, and the later call wins.
     */
    private void initData() {
        personAge = userModel.getAgeYear();
        tv_age.setText("年龄   " + personAge + "岁");
        tv_weight.setText(settingManager.getTargetWeight() + "kg");
        // Sex 1 checks the man button and any other value checks the woman button; each check goes
        // through the rg_sex listener and sets the sex field again.
        sex = settingManager.getSex();
        if (sex == 1) {
            radio_man.setChecked(true);
            radio_woman.setChecked(false);
        } else {
            radio_man.setChecked(false);
            radio_woman.setChecked(true);
        }
        // The avatar is chosen after the radio checks, so the image set here is what stays on
        // screen.
        photoImg = settingManager.getImageUrl();
        if (!TextUtils.isEmpty(photoImg)) {
            if (settingManager.getSex() == 1) {
                Glide.with(this).load(photoImg).error(R.mipmap.nan_select).into(civ_up_user_icon);
            } else {
                Glide.with(this).load(photoImg).error(R.mipmap.nu_select).into(civ_up_user_icon);
            }
        } else {
            if (settingManager.getSex() == 1) {
                civ_up_user_icon.setImageResource(R.mipmap.nan_select);
            } else {
                civ_up_user_icon.setImageResource(R.mipmap.nu_select);
            }
        }
        et_user_name.setText(settingManager.getNickName());
        // This local float and the local level below hide the fields of the same name; only the
        // later switch and levelShow write the level field.
        float height = settingManager.getHeight();
        ruler_height.setValue(height, 90.0f, 220.0f, 1.0f);
        // This weight setup is replaced later in this method by a call made with the stored target
        // weight.
        ruler_weight.setValue(58.0f, 30.0f, 199.0f, 0.5f);
        if (userModel != null && userModel.getLevel() != null) {
            // Turns the stored code 0, 1 or 2 into ruler position 1, 2 or 3; a non-numeric string
            // makes parseInt throw NumberFormatException, and other numbers leave position 1.
            int level = Integer.parseInt(userModel.getLevel());
            int lv = 1;
            switch (level) {
                case 0:
                    lv = 1;
                    break;
                case 1:
                    lv = 2;
                    break;
                case 2:
                    lv = 3;
                    break;
            }
            ruler_level.setValue(lv, 1.0f, 3.0f, 1.0f);
        }
        birthDate = userModel.getBirth();
        LogUtil.e("***birthDay**" + userModel.getBirth() + "***birthDate***" + birthDate + "***targetWeight**" + settingManager.getTargetWeight() + "**age**" + personAge);
        et_user_birthday.setText(birthDate);
        tv_height.setText(settingManager.getHeight() + "cm");

        // A null level counts as "0". Stored code 1 becomes 2 here, and levelShow(2) turns it back
        // into code 1 with the matching label. An unknown code leaves the field at 1, which
        // levelShow turns into code 0.
        switch (Integer.parseInt(userModel.getLevel() != null ? userModel.getLevel() : "0")) {
            case 0:
                level = 1;
                break;
            case 1:
                level = 2;
                break;
            case 2:
                level = 3;
                break;
        }
        levelShow(level);
        // Places the weight ruler at the stored target weight, and the label shows it truncated,
        // so 58.5 displays as "58kg" until the ruler moves.
        ruler_weight.setValue(settingManager.getTargetWeight(), 30.0f, 220.0f, 1.0f);
        tv_weight.setText((int) (settingManager.getTargetWeight()) + "kg");
    }

    /**
     * Builds a full-width dialog with camera, gallery and cancel buttons, each wired to onClick.
     */
    private void showDialog() {
        LayoutInflater inflater = this.getLayoutInflater();
        View view = inflater.inflate(R.layout.photo_choose_dialog, null);
        btn_shot = (Button) view.findViewById(R.id.btn_paizhao);
        btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        btn_image_select = (Button) view.findViewById(R.id.btn_image_select);
        btn_shot.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
        btn_image_select.setOnClickListener(this);
        //自定义样式
        dialog = new Dialog(this, R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // Setting y to the full display height pushes the window to the bottom of the screen, so
        // it slides up as a bottom sheet.
        wl.y = getWindowManager().getDefaultDisplay().getHeight();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(wl);
        //设置点击外围解散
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
        super.takeSuccess(result);
        // Only successful picks are handled here; the cancel and fail overrides do nothing beyond
        // the base class.
        showImg(result.getImages());
    }

    private void showImg(ArrayList<TImage> images) {
        // Uses only the first image's compressed path; an empty list would make get(0) throw.
        photoImg = images.get(0).getCompressPath();
        LogUtil.e("图片选择成功：" + photoImg);
        // The preview and the upload start are posted to the UI thread; the upload itself runs
        // asynchronously in upImage.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                civ_up_user_icon.setImageURI(Uri.fromFile(new File(photoImg)));
                //上传头像
                uploadImage(photoImg);
            }
        });
    }

    private void saveUserInfo() {
        userName = et_user_name.getText().toString().trim();
        // Checks run in order: name, then birth date, then age. The first failure shows its toast
        // and stops, so for example age 9 or 100 is rejected before anything is sent.
        if (TextUtils.isEmpty(userName)) {
            ToastUtil.show(UpdateUserInfoActivity.this, "请输入用户名");
        } else if (TextUtils.isEmpty(birthDate)) {
            ToastUtil.show(UpdateUserInfoActivity.this, "请选择出生日期");
        } else if (personAge < 10 || personAge > 99) {
            ToastUtil.show(UpdateUserInfoActivity.this, "年龄必须是10-99岁");
        } else {
            // A picked or uploaded photo overrides the copy's photo; otherwise the existing value
            // is kept.
            if (!TextUtils.isEmpty(photoImg)) {
                userModel.setPer_photo(photoImg);
            } else if (!TextUtils.isEmpty(userModel.getPer_photo())) {
                userModel.setPer_photo(userModel.getPer_photo());
            }
            showLoading(getString(R.string.saving));
            userModel.setUserType(userModel.getUserType());
            userModel.setId(userModel.getId());
            // Integer.parseInt throws if the stored uid is not a number, after the loading dialog
            // is already showing.
            userModel.setUid(Integer.parseInt(settingManager.getUid()));
            userModel.setUserName(userName);
            userModel.setBirth(birthDate);
            userModel.setBheigth(height);
            userModel.setLevel(level + "");
            userModel.setSex(sex + "");
            userModel.setTargetWeight(targetWeight);
            userModel.setAgeYear(personAge);
            // Level is set only on this copy and is not one of the map keys sent below; it stays
            // in the local user copy, which the success handler saves to the database.
            LogUtil.e("***user***" + userModel);
            // 修改用户信息
            updateUserInfo(userModel);
        }
    }

    /**
     * 初始化时间选择器
     */
    private void initDatePicker() {
        // The picker is limited to dates from 1918-01-01 up to the current minute, formatted the
        // same way the callback parses it.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        String now = sdf.format(new Date());
        customDatePicker1 = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                // The callback gets "yyyy-MM-dd HH:mm"; the text before the space is kept, e.g.
                // "1990-05-17 00:00" gives "1990-05-17".
                birthDate = time.split(" ")[0];
                LogUtil.e("***回调接口,获得选中的时间***" + birthDate);
                et_user_birthday.setText(birthDate);
                // Fixed offsets read the date: "1990-05-17" gives year 1990, month 5 and day 17,
                // which become new Date(90, 4, 17) for TimeUtils.getAge.
                int year = Integer.parseInt(birthDate.substring(0, 4));
                int month = Integer.parseInt(birthDate.substring(5, 7));
                int day = Integer.parseInt(birthDate.substring(8, 10));
                // Date 的月份从0开始
                personAge = TimeUtils.getAge(new Date(year - 1900, month - 1, day));
                LogUtil.e("***得出日期***year-->" + year + "***month-->" + month + "***day-->" + day);
                // Only the label and personAge change here; nothing is saved until the finish
                // button runs saveUserInfo.
                tv_age.setText("年龄   " + personAge + "岁");
            }
        }, "1918-01-01 00:00", now);
        customDatePicker1.showSpecificTime(false); // 不显示时和分
        customDatePicker1.setIsLoop(true); // 允许循环滚动
    }

    // 更新用户信息
    public void updateUserInfo(UserModel userModel) {
        if (userModel != null) {
            LogUtil.e("***修改用户信息***" + userModel.toString());
        }
        // Weight and age come from the activity fields, not from the model, so they match what
        // saveUserInfo just wrote.
        Map<String, String> map = new HashMap<>();
        map.put("account", settingManager.getPhoneNumber());
        map.put("uid", userModel.getUid() + "");
        map.put("name", userModel.getUserName());
        map.put("sex", userModel.getSex());
        map.put("type", userModel.getUserType() + "");
        map.put("birthday", userModel.getBirth());
        map.put("height", userModel.getBheigth() + "");
        map.put("token", settingManager.getToken());
        map.put("targetWeightKg", targetWeight + "");
        map.put("age", personAge + "");
        LogUtil.e("修改用户信息上传的图片：" + photoImg);
        // imageUrl is added only when photoImg is not empty. If upload code 1020 has not arrived
        // yet, this is still the local file path.
        if (!TextUtils.isEmpty(photoImg)) {
            map.put("imageUrl", photoImg);
        }
        // 日志中不输出token
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("token");
        LogUtil.e("***map***" + logMap);
        // The reply is handled by PreviewHandler: 1018 is treated as success, and 1019 and -1 as
        // failures that close the loading dialog.
        new UserTask(this).updateUserInfo(CommonData.EDIT_USER_INFO, map, handler);
    }

    // 上传头像
    public void uploadImage(String photoImg) {
        File file = new File(photoImg);
        LogUtil.e("开始上传图片file：" + file + "开始上传图片：" + photoImg);
        // Results go to the activity's handler: 1020 on success, 1019 on network failure and 1021
        // on a bad or unparseable reply.
        upImage(CommonData.UPLOAD_HEAD_IMAGE, photoImg, handler);
    }

    // 上传头像
    public void upImage(String url, String photoImg, Handler handler) {
        OkHttpClient mOkHttpClient = new OkHttpClient();
        File file = new File(photoImg);
        // The multipart form carries the file as the "img" part, named HeadPortrait.jpg and typed
        // image/png, plus the token as a plain field.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("img", "HeadPortrait.jpg", RequestBody.create(MediaType.parse("image/png"), file))
                .addFormDataPart("token", settingManager.getToken());
        RequestBody requestBody = builder.build();
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();
        Call call = mOkHttpClient.newCall(request);
        // enqueue runs the callbacks on an OkHttp thread, so results reach the UI only through
        // handler messages.
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e("***头像上传失败****" + e.getLocalizedMessage());
                Message msg = new Message();
                msg.what = 1019;
                handler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Message msg = new Message();
                try {
                    // The body is read as a string once; fastjson checks the status flag, and Gson
                    // maps the same text into Result only when status is true.
                    String result = response.body().string();
                    LogUtil.e("***上传图片返回结果***" + result);
                    JSONObject mObject = JSON.parseObject(result);
                    Gson gson = new Gson();
                    // A missing or false status, a non-JSON body or an exception during parsing
                    // all give 1021.
                    if (mObject != null && Boolean.TRUE.equals(mObject.getBoolean("status"))) {
                        Result result1 = gson.fromJson(result, Result.class);
                        msg.obj = result1;
                        msg.what = 1020;
                    } else {
                        msg.what = 1021;
                    }
                } catch (IOException | RuntimeException e) {
                    msg.what = 1021;
                }
                // The handler used here is the parameter captured by the callback, so it keeps
                // receiving messages even after onDestroy sets the field to null; handleMessage's
                // finishing check covers that case.
                handler.sendMessage(msg);
            }

        });
    }

    protected void showLoading(String msg) {
        View v = LayoutInflater.from(this).inflate(R.layout.mdroid_load_dialog, null);
        TextView tipTextView = (TextView) v.findViewById(R.id.tipTextView);
        if (msg != null && !"".equals(msg)) {
            tipTextView.setText(msg);
            tipTextView.setVisibility(View.VISIBLE);
        }
        // The dialog is created once and reused on later calls.
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this, R.style.dialogStyle);
            loadingDialog.setCancelable(true);// 可以用“返回键”取消
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setContentView(v, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));// 设置布局
        }
        loadingDialog.show();
    }

    protected void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManagers.getInstance().popActivity(this);
        // The five code-specific removals are followed by removeCallbacksAndMessages(null), which
        // clears every pending message and callback.
        if (handler != null) {
            handler.removeMessages(1018);
            handler.removeMessages(1019);
            handler.removeMessages(-1);
            handler.removeMessages(1020);
            handler.removeMessages(1021);
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    // Handler内部类，通过弱引用持有Activity
    private class PreviewHandler extends android.os.Handler {
        /**
         * Holds the activity weakly; field and method calls in handleMessage still go directly to
         * the enclosing instance.
         */
        private WeakReference<UpdateUserInfoActivity> ref;

        PreviewHandler(UpdateUserInfoActivity activity) {
            ref = new WeakReference<UpdateUserInfoActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            UpdateUserInfoActivity activity = ref.get();
            // Results that arrive after the activity is gone or finishing are dropped, so nothing
            // touches a closed screen.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // 1018, 1019 and -1 answer the profile save; 1020 and 1021 answer the avatar upload.
            switch (msg.what) {
                case 1018:
                    // 成功
                    UserInfoBean userInfoBean = (UserInfoBean) msg.obj;
                    // Settings and the database are updated only when the reply has content. The
                    // toast, the swap of the shared user, the finish and the refresh event happen
                    // whenever code 1018 arrives.
                    if (userInfoBean != null && userInfoBean.getContent() != null) {
                        UserInfoBean.ContentBean contentBean = userInfoBean.getContent();
                        LogUtil.e("**用户信息修改成功**ContentBean***" + contentBean);
                        // 修改数据
                        EventBus.getDefault().post("BODY_FAT_DATA");
                        // An empty server image URL leaves the current photo in place.
                        if (!TextUtils.isEmpty(contentBean.getImageUrl())) {
                            userModel.setPer_photo(contentBean.getImageUrl());
                            settingManager.setImageUrl(contentBean.getImageUrl());
                        }
                        // The birth value becomes the string form of the server's birthday, and
                        // the same string is saved as the birth timestamp.
                        userModel.setBirth(contentBean.getBirthday() + "");
                        userModel.setAgeYear(personAge);
                        settingManager.setNickName(contentBean.getName());
                        settingManager.setBirthTimeStamp(contentBean.getBirthday() + "");
                        settingManager.setHeight((int) contentBean.getHeight());
                        // Target weight and age come from this screen's fields, while name, height
                        // and sex come from the server reply.
                        settingManager.setTargetWeight(targetWeight);
                        settingManager.setSex(contentBean.getSex());
                        settingManager.setAge(personAge);
                        DataManager.saveOrUpdateUserInfo(userModel);
                    }
                    dismissLoading();
                    ToastUtil.show(UpdateUserInfoActivity.this, "修改成功");
                    // Replaces the shared user with this edited copy, so other screens reading
                    // BaseApplication.userModel see the saved values.
                    BaseApplication.userModel = userModel;
                    LogUtil.e("***userModel***" + userModel);
                    finish();
                    overridePendingTransition(R.anim.push_left_out_al, R.anim.push_bottom_out);
                    EventBus.getDefault().post("REFRESH_USER_DATA");
                    break;
                case 1019:
                    dismissLoading();
                    ToastUtil.show(UpdateUserInfoActivity.this, "修改失败");
                    break;
                // Closes the loading dialog so the user can try saving again.
                case -1:
                    Toast.makeText(UpdateUserInfoActivity.this, "用户信息修改失败,请稍候重试!", Toast.LENGTH_SHORT).show();
                    dismissLoading();
                    break;
                case 1020:
                    Result result = (Result) msg.obj;
                    if (result != null) {
                        // The server's returned value replaces the local path, so the next save
                        // sends it as imageUrl.
                        photoImg = result.getObj();
                        ToastUtil.show(UpdateUserInfoActivity.this, "上传成功");
                    }
                    break;
                // The picked image stays in the preview and photoImg keeps the local path.
                case 1021:
                    ToastUtil.show(UpdateUserInfoActivity.this, "上传失败");
                    break;
                default:
                    break;
            }
        }
    }


}
