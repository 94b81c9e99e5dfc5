/*
 * Screen that collects a user's name, sex, age, height, target weight and avatar, then either
 * creates a sub-user or saves the main user, chosen by the "from_login" intent extra. Ruler and
 * radio listeners keep the fields personAge, height, weightKg and sex current, and the avatar flow
 * goes from dialog to image picker to compression to upload. Network calls in UserTask report back
 * through the static PreviewHandler, which switches on msg.what to run createSubUserInfo or
 * saveMainUserInfo or to show upload results. Both save paths write a UserModel to DataManager,
 * copy the same values into settingManager and BaseApplication.userModel, and then leave the
 * screen.
 */
package com.dornenex.nutritionscale.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.DialogFragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.dornenex.nutritionscale.BaseApplication;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.base.BaseActivity;
import com.dornenex.nutritionscale.db.DataManager;
import com.dornenex.nutritionscale.entity.Result;
import com.dornenex.nutritionscale.entity.SubUserBean;
import com.dornenex.nutritionscale.entity.dbmodule.UserModel;
import com.dornenex.nutritionscale.nettask.UserTask;
import com.dornenex.nutritionscale.utils.ActivityManagers;
import com.dornenex.nutritionscale.utils.BitmapUtil;
import com.dornenex.nutritionscale.utils.GlideUtil;
import com.dornenex.nutritionscale.utils.LogUtil;
import com.dornenex.nutritionscale.utils.MyUtil;
import com.dornenex.nutritionscale.utils.ResourceUtils;
import com.dornenex.nutritionscale.utils.TimeUtils;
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

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class UserInfoActivity extends BaseActivity {

    @Bind(R.id.title_left_imageview)
    ImageView titleLeftImageview;
    @Bind(R.id.title_middle_textview)
    TextView titleMiddleTextview;
    @Bind(R.id.title_right_textview)
    TextView titleRightTextview;
    @Bind(R.id.title_right_imageview)
    ImageView titleRightImageview;
    @Bind(R.id.civ_up_user_icon)
    ImageView civUpUserIcon;
    @Bind(R.id.iv_sex)
    ImageView ivSex;
    @Bind(R.id.et_user_name)
    EditText etUserName;
    @Bind(R.id.radio_man)
    RadioButton radioMan;
    @Bind(R.id.radio_woman)
    RadioButton radioWoman;
    @Bind(R.id.rg_sex)
    RadioGroup rgSex;
    @Bind(R.id.tv_age_value)
    TextView tvAgeValue;
    @Bind(R.id.ruler_age)
    AgeRulerView rulerAge;
    @Bind(R.id.tv_height)
    TextView tvHeight;
    @Bind(R.id.ruler_height)
    RulerView rulerHeight;
    @Bind(R.id.tv_weight)
    TextView tvWeight;
    @Bind(R.id.ruler_weight)
    RulerView rulerWeight;
    @Bind(R.id.tv_user_finish)
    TextView tvUserFinish;
    /**
     * Items returned by the image picker; onActivityResult replaces this list with the picker's
     * result, so it holds at most the last selection.
     */
    private ArrayList<ImageItem> imageItems = new ArrayList<>();
    private DialogFragment dialogFragment;
    /**
     * Server path of the uploaded avatar; while it is empty, both save paths fall back to a
     * default avatar chosen by sex.
     */
    private String imgPath;
    private String userName;//用户注册时候的名字或者是昵称
    /**
     * Sex code shared by the radio group, the request parameters and the saved models, where 1 is
     * male and 0 is female.
     */
    private int sex = 1;//男
    /**
     * Static, so each new instance replaces it in findViews and onDestroy sets it to null;
     * messages that arrive after that have no handler to deliver them.
     */
    private static PreviewHandler handler;
    // 0，添加子用户；其他，保存主用户信息
    private int flag = 0;
    /**
     * These defaults seed the rulers in init and are also the fallbacks the save paths apply when
     * age is below 10 or height is below 100.
     */
    private int personAge = 18;//默认年龄
    private int height = 160;//默认的身高
    private float weightKg = 55f;//默认的体重


    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_user_info;
    }

    @Override
    protected void findViews() {

        handler = new PreviewHandler(this);
        // flag 0 selects sub-user creation; any other value saves the main user and, in
        // saveMainUserInfo, leads to the device search screen.
        flag = getIntent().getIntExtra("from_login", 0);

        //初始化
        initImagePicker();

        titleLeftImageview.setVisibility(View.VISIBLE);

        titleMiddleTextview.setVisibility(View.VISIBLE);
        // The title text and the right-hand action text are the same for both flag modes.
        titleMiddleTextview.setText(R.string.addMember);

        titleRightTextview.setVisibility(View.VISIBLE);
        titleRightTextview.setText(R.string.modiy_head_img);
        titleRightTextview.setTextColor(ResourceUtils.getColor(this, R.color.col_54c27b));

    }

    @Override
    protected void init() {
        // Age ruler runs from 10 to 99 in steps of 1, starting at the default of 18.
        rulerAge.setValue(personAge, 10, 99, 1);

        // Height ruler runs from 100 to 220 cm in steps of 1, starting at 160.
        rulerHeight.setValue(height, 100, 220, 1);

        // Weight bounds and the start value are converted with MyUtil.getWeightValue, so the ruler
        // runs from 30 to 220 kg expressed in the user's chosen unit, in steps of 0.1.
        rulerWeight.setValue(MyUtil.getWeightValue(settingManager, weightKg),
                MyUtil.getWeightValue(settingManager, 30.0), MyUtil.getWeightValue(settingManager, 220.0), 0.1f);

        // Only the weight label is filled at start; the age and height labels change only when
        // their rulers report a value.
        tvWeight.setText(MyUtil.getWeight(settingManager, weightKg));
    }

    @Override
    protected void setListeners() {

        titleLeftImageview.setOnClickListener(view -> UserInfoActivity.this.finish());

        titleRightTextview.setOnClickListener(view -> showDialog());

        // The ruler gives a float that is cut to whole centimetres, so 172.6 becomes 172 and is
        // shown as "172cm".
        rulerHeight.setOnValueChangeListener(height -> {
            UserInfoActivity.this.height = (int) height;
            if (tvHeight != null) {
                tvHeight.setText(UserInfoActivity.this.height + "cm");
            }
        });

        // The ruler reports values in the display unit, but weightKg must stay in kilograms
        // because saveUserInfo sends it as targetWeightKg.
        rulerWeight.setOnValueChangeListener(weightKg -> {
            if (settingManager.getWeightUnit() == 0) {

                UserInfoActivity.this.weightKg = (float) weightKg;
            } else if (settingManager.getWeightUnit() == 1) {

                // With unit 1 the ruler value goes through jinToKg; for a unit other than 0 or 1,
                // weightKg keeps its previous value while the label is still refreshed.
                UserInfoActivity.this.weightKg = (float) UtilTooth.jinToKg(weightKg);
            }
            if (tvWeight != null)
                tvWeight.setText(MyUtil.getWeightValue(settingManager, UserInfoActivity.this.weightKg) + MyUtil.getWeightUnit(settingManager));


        });

        rulerAge.setOnValueChangeListener(new AgeRulerView.OnValueChangeListener() {
            @Override
            public void onValueChange(float value) {
                // The fractional part is dropped, so 25.9 is stored as age 25.
                personAge = (int) value;
                if (tvAgeValue != null) {
                    tvAgeValue.setText(personAge + "岁");
                }
            }
        });
        rgSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than radio_man counts as female (0).
                sex = (checkedId == R.id.radio_man ? 1 : 0);
                ivSex.setImageResource(sex == 1 ? R.mipmap.ic_gender_male : R.mipmap.ic_gender_female);
                // The sex-specific placeholder icon is shown only before an avatar is uploaded, so
                // changing sex never replaces an uploaded image.
                if (TextUtils.isEmpty(imgPath)) {
                    civUpUserIcon.setImageResource(sex == 1 ? R.mipmap.nan_select : R.mipmap.nu_select);
                }
            }
        });

        tvUserFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // saveUserInfo only sends the request; the screen closes later, when the handler
                // receives the server's reply.
                saveUserInfo();
                UserInfoActivity.this.clickEventCallBack("ST03_NEW_USER_DETAIL");
            }
        });


    }


    @Override
    protected void onDestroy() {

        // The listed codes are removed one by one, and removeCallbacksAndMessages(null) then
        // clears every other pending message and callback as well.
        if (handler != null) {
            handler.removeMessages(1005);
            handler.removeMessages(-1);
            handler.removeMessages(1006);
            handler.removeMessages(1023);
            handler.removeMessages(1022);
            handler.removeMessages(1020);
            handler.removeMessages(1021);
            handler.removeCallbacksAndMessages(null);
            // Clearing the static reference means no later network reply can reach this instance.
            handler = null;
        }
        try {
            if (dialogFragment != null) {
                dialogFragment.dismiss();
                dialogFragment = null;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        super.onDestroy();
    }

    private void showDialog() {

        // Stops a second dialog from stacking on top of one that is already showing.
        if (dialogFragment != null && dialogFragment.isVisible()) {
            return;
        }
        dialogFragment = new CircleDialog.Builder(UserInfoActivity.this)
                .setItems(new String[]{"拍照", "照片"}, (view, dialogView, which, id) -> new RxPermissions(UserInfoActivity.this)
                        .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(aBoolean -> {
                            // RxPermissions emits true only when all three permissions are granted.
                            if (aBoolean) {

                                // which is the index of the chosen item: 0 opens the picker with
                                // the "TAKE" extra, 1 opens it plainly, and both use request code
                                // 100, which onActivityResult checks.
                                switch (which) {
                                    case 0:
                                        Intent intent = new Intent(UserInfoActivity.this, ImageGridActivity.class);
                                        intent.putExtra("TAKE", true);
                                        startActivityForResult(intent, 100);
                                        break;
                                    case 1:
                                        startActivityForResult(
                                                new Intent(UserInfoActivity.this, ImageGridActivity.class),
                                                100);
                                        break;
                                    default:
                                        break;
                                }
                            } else {
                                ToastUtil.showShort(getString(R.string.Please_go_to_authorization));
                            }
                        })).setNegative("取消", null)
                .show();


    }

    private void saveUserInfo() {
        // The name is trimmed first, so a name of only spaces counts as empty and stops the save.
        userName = etUserName.getText().toString().trim();

        if (TextUtils.isEmpty(userName)) {
            ToastUtil.show(this, "请输入用户名");
            return;
        }

        // These clamps match those in saveMainUserInfo; for example, an age of 7 is sent as 18 and
        // a height of 95 is sent as 160.
        height = height < 100 ? 160 : height;
        personAge = personAge < 10 ? 18 : personAge;

        Map<String, String> params = new HashMap<>();
        params.put("name", userName);
        params.put("sex", sex + "");
        params.put("height", height + "");
        // With no uploaded avatar, a default URL for the current sex is sent instead of an empty
        // value.
        params.put("imageUrl", TextUtils.isEmpty(imgPath) ? (sex == 1
                ? "https://avatar-storage.example/201808201543.png"
                : "https://avatar-storage.example/201808201544.png") : imgPath);
        // weightKg is already in kilograms because the weight listener converts it, so the value
        // sent does not depend on unitType.
        params.put("targetWeightKg", weightKg + "");
        params.put("age", personAge + "");
        params.put("unitType", settingManager.getWeightUnit() + "");
        // The request fields change with the mode: sub-user creation sends type "1", "accountUid"
        // and the phone number, while a main-user save sends type "0", "uid" and an empty account.
        params.put("type", flag == 0 ? "1" : "0");
        params.put(flag == 0 ? "accountUid" : "uid", settingManager.getMainUid());
        params.put("account", flag == 0 ? settingManager.getPhoneNumber() : "");

        if (flag == 0) {
            //添加子用户
            UserTask.createSubUser(params, handler);
        } else {
            //保存用户信息
            UserTask.saveUserInfo(params, handler);
        }
    }

    /**
     * Sets up the shared ImagePicker instance for a single image, cropped in a circle with an
     * 800×800 focus area, and saved as a 1000×1000 output.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(true);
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1004 is the path that picks an image; the result is used only for request
        // code 100 and when data is present.
        if (resultCode == 1004) {
            //添加图片返回
            if (data != null && requestCode == 100) {
                // The cast assumes the extra holds an ArrayList of ImageItem; only the first
                // item's path is used.
                imageItems = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (!imageItems.isEmpty()) {
                    String path = imageItems.get(0).path;
                    if (!TextUtils.isEmpty(path)) {
                        // The image is compressed first, and the callback uploads the compressed
                        // file, not the original.
                        BitmapUtil.getCompressPath(mContext, path, compressedPath -> UserInfoActivity.this.uploadHead(compressedPath));
                    }
                }
            }
        } else if (resultCode == 1005) {
            //预览图片返回
            if (!imageItems.isEmpty()) {
                // For result code 1005 the earlier selection is dropped, so the next pick starts
                // with an empty list.
                imageItems.clear();
            }
        }
    }

    private void uploadHead(String compressedPath) {
        // The loading indicator stays up until the handler receives 1020, 1021 or -1 and calls
        // dismissLoading.
        showLoading("上传头像中...");
        UserTask.upImage(compressedPath, handler);
    }


    /**
     * Holds the activity only through a WeakReference, so a reply that arrives late cannot keep a
     * finished activity in memory.
     */
    private static class PreviewHandler extends Handler {
        private WeakReference<UserInfoActivity> ref;

        PreviewHandler(UserInfoActivity activity) {
            ref = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            UserInfoActivity activity = ref.get();
            // Messages are dropped once the activity is gone, finishing or destroyed, so no
            // handler branch touches views that may already be torn down.
            if (activity == null || activity.isFinishing() || activity.isDestroyed())
                return;

            // msg.what picks the follow-up: 1005 saves the main user locally, 1023 stores the
            // created sub-user, 1020 and 1021 report upload success and failure, 1006 reports a
            // failed save, and -1 and 1022 only hide the loading indicator.
            switch (msg.what) {
                case 1005:
                    activity.saveMainUserInfo();
                    break;
                case 1023:
                    LogUtil.d("createSubUserInfo = " + msg.toString());
                    activity.createSubUserInfo(msg);
                    break;
                case -1:
                    activity.dismissLoading();
                    break;
                case 1022:
                    activity.dismissLoading();
                    break;
                case 1020:
                    ToastUtil.show(activity.mContext, "上传成功");
                    // The obj of the upload Result becomes imgPath, which from then on replaces
                    // the default avatar in both save paths.
                    activity.imgPath = ((Result) msg.obj).getObj();
                    activity.dismissLoading();
                    Glide.with(activity.mContext).load(activity.imgPath).apply(GlideUtil.getHeadOptions(activity.settingManager)).into(activity.civUpUserIcon);
                    break;
                case 1021:
                    activity.dismissLoading();
                    ToastUtil.show(activity.mContext, "上传失败");
                    break;
                case 1006:
                    activity.dismissLoading();
                    ToastUtil.show(activity.mContext, "保存用户失败，请稍候重试!");
                    break;

                default:
                    break;
            }
        }
    }


    /**
     * 创建用户成功
     * @param msg
     */
    private void createSubUserInfo(Message msg) {
        // Loading is hidden before the check, so if the reply has no entity or no obj, the screen
        // stays open and shows no error.
        dismissLoading();
        SubUserBean entity = (SubUserBean) msg.obj;
        if(entity != null && entity.getObj() != null){
            SubUserBean.ObjBean contentBean = entity.getObj();
            LogUtil.e("****contentBean-->" + contentBean.toString());

            int bheight = contentBean.getHeightCm();
            // The server's values get the same fallbacks as the request, so a height of 0 becomes
            // 160 and an age under 10 becomes 18.
            bheight = bheight < 100 ? 160 : bheight;
            int age = contentBean.getAge() < 10 ? 18 : contentBean.getAge();

            UserModel userMode = new UserModel();
            // The uid string is parsed as a long for both uid and id, so a value that is not
            // numeric throws NumberFormatException here.
            userMode.setUid(Long.parseLong(contentBean.getUid()));
            userMode.setId(Long.parseLong(contentBean.getUid()));
            userMode.setUserType(1);//用户类型的设置
            userMode.setAgeMonth(contentBean.getAge());
            userMode.setSex(contentBean.getSex() + "");//1代表男 0代表女

            userMode.setAgeYear(age);
            userMode.setBheigth(bheight);
            userMode.setPer_photo(contentBean.getHeadImage());//头像地址
            userMode.setUserName(contentBean.getUserName());
            userMode.setTargetWeight((float) contentBean.getTargetWeightKg());
            userMode.setBirth(TimeUtils.getStrTime(String.valueOf(contentBean.getCreateTime())));
            DataManager.saveOrUpdateUserInfo(userMode);
            LogUtil.e("****userModel-->" + userMode);

            // settingManager is pointed at the new sub-user, which makes it the active user along
            // with BaseApplication.userModel.
            settingManager.setAge(age);
            settingManager.setHeight(bheight);
            settingManager.setNickName(contentBean.getUserName());
            settingManager.setUid(contentBean.getUid() + "");
            settingManager.setSex(Integer.valueOf(contentBean.getSex()));
            settingManager.setBirthTimeStamp(TimeUtils.getStrTime(String.valueOf(contentBean.getCreateTime())));
            settingManager.setTargetWeight(userMode.getTargetWeight());
            settingManager.setImageUrl(contentBean.getHeadImage());
            BaseApplication.userModel = userMode;

            // The "ADD_OR_DELETE_USER" event is posted so that subscribers can reload their user
            // lists.
            EventBus.getDefault().post("ADD_OR_DELETE_USER");


            finish();
        }
    }


    private void saveMainUserInfo() {

        // These clamps are applied again because the handler calls this method, and it must not
        // depend on saveUserInfo having run first.
        height = height < 100 ? 160 : height;
        personAge = personAge < 10 ? 18 : personAge;

        //1.保存数据库
        UserModel mUserModel = new UserModel();

        mUserModel.setUid(Long.parseLong(settingManager.getMainUid()));
        mUserModel.setId(Long.parseLong(settingManager.getMainUid()));
        mUserModel.setUserType(0);//用户类型的设置
        mUserModel.setSex(sex + "");//1代表男 0代表女
        mUserModel.setAgeYear(personAge);
        mUserModel.setPer_photo(TextUtils.isEmpty(imgPath) ? (sex == 1
                ? "https://avatar-storage.example/201808201543.png"
                : "https://avatar-storage.example/201808201544.png") : imgPath);//头像地址
        mUserModel.setBheigth(height);
        mUserModel.setTargetWeight(weightKg);
        mUserModel.setUserName(userName);
        // The birth field is set to the current date and time, not to a date derived from the age.
        mUserModel.setBirth(TimeUtils.getCurrentDateTime());
        DataManager.saveOrUpdateUserInfo(mUserModel);
        LogUtil.e("****userModel-->" + mUserModel.toString());


        //2.保存到setting
        settingManager.setNickName(userName);
        settingManager.setMainUid(settingManager.getMainUid());
        settingManager.setSex(sex);
        settingManager.setHeight(height);
        settingManager.setTargetWeight(weightKg);
        // 未上传头像时使用默认头像：男 201808201543.png，女 201808201544.png
        settingManager.setImageUrl(TextUtils.isEmpty(imgPath) ? (sex == 1 ? "https://avatar-storage.example/201808201543.png" : "https://avatar-storage.example/201808201544.png") : imgPath);
        settingManager.setAge(personAge);
        BaseApplication.userModel = mUserModel;


        dismissLoading();

        // After registration, or when flag is not 0, the flow goes on to the device search screen
        // and passes flag along; otherwise it posts the user-change event and opens MainActivity
        // only when none is running.
        if (BaseApplication.isRegistered || flag == 1) {
            //跳到关联设备界面
            Intent intent = new Intent(UserInfoActivity.this, SearchDeviceNewActivity.class);
            intent.putExtra("from_login", flag);
            startActivity(intent);
            finish();
        } else {
            EventBus.getDefault().post("ADD_OR_DELETE_USER");
            if (!ActivityManagers.getInstance().hasTheActivity(MainActivity.class)) {
                startMain2Activity();
            }
        }
    }

    private void startMain2Activity() {
        // The "recentlyWeight" extra is passed on to MainActivity, with -1 when the starting
        // intent did not carry one.
        double recentlyWeight = getIntent().getDoubleExtra("recentlyWeight", -1);
        Intent i = new Intent(this, MainActivity.class);
        i.putExtra("recentlyWeight", recentlyWeight);
        startActivity(i);
        finish();
    }


}
