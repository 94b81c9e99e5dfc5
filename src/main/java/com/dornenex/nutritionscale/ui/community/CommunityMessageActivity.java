/*
 * Shows a message center with four message rows and four meal-reminder times, and lets the user
 * open the list behind each row or edit a reminder time. Times are first filled from
 * settingManager, then replaced by the server list fetched in getObjBean, whose entries at indices
 * 0 to 3 map to breakfast, lunch, dinner and the extra meal. Each edit updates the label, the
 * local setting, the cached list and the server. Badges on the four row icons are shown or hidden
 * from a badge-count request made on every resume and whenever the sticky String event "0002"
 * arrives.
 */
package com.dornenex.nutritionscale.ui.community;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.itingchunyu.badgeview.BadgeTextView;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.entity.BadgeCount;
import com.dornenex.nutritionscale.entity.MealEntity;
import com.dornenex.nutritionscale.nettask.DataTask;
import com.dornenex.nutritionscale.nettask.LoseWeightApi;
import com.dornenex.nutritionscale.nettask.okhttp.RetCallBack;
import com.dornenex.nutritionscale.ui.activity.MessageSetActivity;
import com.dornenex.nutritionscale.ui.community.communityfragment.base.CommunityBaseActivity;
import com.dornenex.nutritionscale.utils.LogUtil;
import com.dornenex.nutritionscale.utils.TitleBuilder;
import com.dornenex.nutritionscale.view.CustomDatePicker;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * View fields are package-private because the generated binder assigns them directly, and unbind
 * sets them back to null.
 */
public class CommunityMessageActivity extends CommunityBaseActivity {
    @Bind(R.id.tvComments)
    TextView tvComments;
    @Bind(R.id.ivBackComments)
    ImageView ivBackComments;
    @Bind(R.id.tvLike)
    TextView tvLike;
    @Bind(R.id.ivBackLike)
    ImageView ivBackLike;
    @Bind(R.id.tvFans)
    TextView tvFans;
    @Bind(R.id.ivBackFans)
    ImageView ivBackFans;
    @Bind(R.id.tvNotice)
    TextView tvNotice;
    @Bind(R.id.ivBackNotice)
    ImageView ivBackNotice;
    @Bind(R.id.tvBreakfastTime)
    TextView tvBreakfastTime;
    @Bind(R.id.tvLunchTime)
    TextView tvLunchTime;
    @Bind(R.id.tvDinnerTime)
    TextView tvDinnerTime;
    @Bind(R.id.tvMealTime)
    TextView tvMealTime;
    @Bind(R.id.iv_comments)
    ImageView ivComments;
    @Bind(R.id.iv_praise)
    ImageView ivPraise;
    @Bind(R.id.iv_fans)
    ImageView ivFans;
    @Bind(R.id.iv_notice)
    ImageView ivNotice;
    /**
     * Holds the most recently opened picker so onDestroy can dismiss it. Each new picker replaces
     * the reference.
     */
    private CustomDatePicker customDatePicker;
    /**
     * Server reminder list, null until the first successful fetch. Indices 0 to 3 are breakfast,
     * lunch, dinner and meal, and it is passed to the settings screen.
     */
    private ArrayList<MealEntity.ObjBean> objBeen;
    /**
     * Badges 1 to 4 are attached to ivComments, ivPraise, ivFans and ivNotice respectively in
     * initView.
     */
    private BadgeTextView mBadgeTextView1;
    private BadgeTextView mBadgeTextView2;
    private BadgeTextView mBadgeTextView3;
    private BadgeTextView mBadgeTextView4;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void findViews() {
        initView();
    }

    /**
     * Dereferences the bound views, so it must run after binding.
     */
    private void initView() {
        //title
        new TitleBuilder(this)
                .setLeftImageRes(R.mipmap.back_writ)
                .setMiddleTitleText("\u6d88\u606f\u4e2d\u5fc3")
                .setRightImageRes(R.mipmap.icon_set3)
                .setLeftTextOrImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setRightTextOrImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent mIntent = new Intent(CommunityMessageActivity.this, MessageSetActivity.class);
                        // objBeen is still null here if the reminder fetch has not yet succeeded.
                        mIntent.putParcelableArrayListExtra("PARAMS_MEAL", objBeen);
                        startActivityForResult(mIntent, 1302);
                        overridePendingTransition(R.anim.push_bottom_in, R.anim.push_left_out_al);
                    }
                });

        // Each badge starts at count 0 and is attached to its icon through setTargetView.
        // showBadge and hideBadge later change only its visibility.
        mBadgeTextView1 = new BadgeTextView(CommunityMessageActivity.this);
        mBadgeTextView2 = new BadgeTextView(CommunityMessageActivity.this);
        mBadgeTextView3 = new BadgeTextView(CommunityMessageActivity.this);
        mBadgeTextView4 = new BadgeTextView(CommunityMessageActivity.this);

        // Cached times are shown immediately so the rows are not blank while the server request is
        // pending.
        tvBreakfastTime.setText(settingManager.getBreakfastTime());
        tvLunchTime.setText(settingManager.getLunchTime());
        tvDinnerTime.setText(settingManager.getDinnerTime());
        tvMealTime.setText(settingManager.getMealTime());

        mBadgeTextView4.setBadgeCount(0);
        mBadgeTextView4.setTargetView(ivNotice);

        mBadgeTextView1.setBadgeCount(0);
        mBadgeTextView1.setTargetView(ivComments);

        mBadgeTextView2.setBadgeCount(0);
        mBadgeTextView2.setTargetView(ivPraise);

        mBadgeTextView3.setBadgeCount(0);
        mBadgeTextView3.setTargetView(ivFans);
    }

    @Override
    protected void init() {
        initData();
    }

    @Override
    protected void setListeners() {
        initEvent();
    }

    /**
     * The registration check keeps a repeated call from registering twice, which EventBus rejects.
     * Because the subscriber is sticky, registering delivers the last sticky String at once.
     */
    private void initData() {
        RichText.initCacheDir(this);
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        getObjBean();
    }

    private void getObjBean() {
        // Asynchronous: the labels change only when the callback runs, and errors are just logged.
        LoseWeightApi.getMealReminderList(settingManager.getUid(), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.e("***e-->" + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("***response-->" + response);
                // The view is null once unbind has run, so a response arriving after the screen is
                // torn down touches no views.
                if (null == tvBreakfastTime) return;
                JSONObject mJsonObject = JSON.parseObject(response);
                // Only the status flag is read with fastjson. When it is false, nothing on screen
                // or in settings changes.
                boolean status = mJsonObject.getBoolean("status");
                if (status) {
                    MealEntity mealEntity = new Gson().fromJson(response, MealEntity.class);
                    // Each of the four entries at positions 0 to 3 updates both its label and its
                    // persisted setting, so the next visit opens with the server values.
                    if (null != mealEntity && null != mealEntity.getObj() && !mealEntity.getObj().isEmpty()) {
                        objBeen = mealEntity.getObj();
                        MealEntity.ObjBean objBean = objBeen.get(0);
                        tvBreakfastTime.setText(objBean.getTimeSlot());
                        settingManager.setBreakfastTime(objBean.getTimeSlot());
                        MealEntity.ObjBean objBean1 = objBeen.get(1);
                        tvLunchTime.setText(objBean1.getTimeSlot());
                        settingManager.setLunchTime(objBean1.getTimeSlot());
                        MealEntity.ObjBean objBean2 = objBeen.get(2);
                        tvDinnerTime.setText(objBean2.getTimeSlot());
                        settingManager.setDinnerTime(objBean2.getTimeSlot());
                        MealEntity.ObjBean objBean3 = objBeen.get(3);
                        tvMealTime.setText(objBean3.getTimeSlot());
                        settingManager.setMealTime(objBean3.getTimeSlot());
                    }
                }
            }
        });

    }

    /**
     * Any result from the settings screen, cancelled or not, triggers a refetch, since the user
     * may have changed reminders there.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1302:
                getObjBean();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in initData.
        EventBus.getDefault().unregister(this);
        // Dismissing here keeps an open picker from outliving the activity.
        if (customDatePicker != null) {
            customDatePicker.disMiss();
            customDatePicker = null;
        }
        super.onDestroy();
    }


    /**
     * The ids listed here are the ones the generated binder wires to this method.
     */
    @OnClick({R.id.llComment, R.id.llLike, R.id.llFans, R.id.llNotice, R.id.llBreakfast, R.id.llLunch, R.id.llDinner, R.id.llMeal})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llComment:
                Intent intent = new Intent(CommunityMessageActivity.this, CommunityCommentsListActivity.class);
                startActivity(intent);
                break;
            case R.id.llLike:
                Intent intent1 = new Intent(CommunityMessageActivity.this, CommunityLikeListActivity.class);
                startActivity(intent1);
                break;
            case R.id.llFans:
                Intent intent2 = new Intent(CommunityMessageActivity.this, CommunityNewestFollowActivity.class);
                startActivity(intent2);
                break;
            case R.id.llNotice:
                Intent intent3 = new Intent(CommunityMessageActivity.this, CommunityNoticeActivity.class);
                startActivity(intent3);
                break;
            // If the label is empty, the picker opens at 07:30 and is limited to 05:00 through
            // 09:00. Otherwise it opens at the label's current time.
            case R.id.llBreakfast:
                //05:00-09:00  tvBreakfastTime  pos0
                showDatePickerExtra(!TextUtils.isEmpty(tvBreakfastTime.getText().toString()) ? tvBreakfastTime.getText().toString() : "07:30", "05:00", "09:00", new CustomDatePicker.ResultHandler() {
                    @Override
                    public void handle(String time) {
                        // The picker was built from strings of a 10-character date, a space and
                        // HH:mm, so characters 11 to 15 are the time. For example, "YYYY-MM-DD
                        // 07:45" becomes "07:45".
                        time = time.substring(11, 16);
                        tvBreakfastTime.setText(time);
                        settingManager.setBreakfastTime(time);
                        // Without a loaded list, only the label and local setting change. With
                        // one, entry 0 gets the new time and is sent with its id and unchanged
                        // open flag.
                        if (null != objBeen && !objBeen.isEmpty()) {
                            MealEntity.ObjBean objBean = objBeen.get(0);
                            objBean.setTimeSlot(time);
                            objBeen.set(0, objBean);
                            LoseWeightApi.editMealReminder(objBean.getTmrId(), time, objBean.getIsOpen());
                        }
                    }
                });
                break;
            case R.id.llLunch:
                //09:30-12:30  tvLunchTime   pos1
                showDatePickerExtra(!TextUtils.isEmpty(tvLunchTime.getText().toString()) ? tvLunchTime.getText().toString() : "12:00", "09:30", "12:30", new CustomDatePicker.ResultHandler() {
                    @Override
                    public void handle(String time) {
                        // Same extraction as breakfast. Here the fallback is 12:00 within 09:30 to
                        // 12:30, and the server entry is index 1.
                        time = time.substring(11, 16);
                        tvLunchTime.setText(time);
                        settingManager.setLunchTime(time);
                        if (null != objBeen && !objBeen.isEmpty()) {
                            MealEntity.ObjBean objBean = objBeen.get(1);
                            objBean.setTimeSlot(time);
                            objBeen.set(1, objBean);
                            LoseWeightApi.editMealReminder(objBean.getTmrId(), time, objBean.getIsOpen());
                        }
                    }
                });
                break;
            case R.id.llDinner:
                //17:00-18:30  tvDinnerTime     pos2
                showDatePickerExtra(!TextUtils.isEmpty(tvDinnerTime.getText().toString()) ? tvDinnerTime.getText().toString() : "17:30", "17:00", "18:30", new CustomDatePicker.ResultHandler() {
                    @Override
                    public void handle(String time) {
                        // Dinner falls back to 17:30 within 17:00 to 18:30 and writes index 2.
                        time = time.substring(11, 16);
                        tvDinnerTime.setText(time);
                        settingManager.setDinnerTime(time);
                        if (null != objBeen && !objBeen.isEmpty()) {
                            MealEntity.ObjBean objBean = objBeen.get(2);
                            objBean.setTimeSlot(time);
                            objBeen.set(2, objBean);
                            LoseWeightApi.editMealReminder(objBean.getTmrId(), time, objBean.getIsOpen());
                        }
                    }
                });
                break;
            case R.id.llMeal:
                //13:30-16:30   tvMealTime         pos3
                showDatePickerExtra(!TextUtils.isEmpty(tvMealTime.getText().toString()) ? tvMealTime.getText().toString() : "15:00", "13:30", "16:30", new CustomDatePicker.ResultHandler() {
                    @Override
                    public void handle(String time) {
                        // The extra meal falls back to 15:00 within 13:30 to 16:30 and writes
                        // index 3.
                        time = time.substring(11, 16);
                        tvMealTime.setText(time);
                        settingManager.setMealTime(time);
                        if (null != objBeen && !objBeen.isEmpty()) {
                            MealEntity.ObjBean objBean = objBeen.get(3);
                            objBean.setTimeSlot(time);
                            objBeen.set(3, objBean);
                            LoseWeightApi.editMealReminder(objBean.getTmrId(), time, objBean.getIsOpen());
                        }
                    }
                });
                break;
        }
    }


    /**
     * The bounds and start time are HH:mm strings prefixed with the same fixed date, so only the
     * time varies. Date columns are hidden and wheels do not loop.
     */
    private void showDatePickerExtra(String time, String min, String ax, CustomDatePicker.ResultHandler resultHandler) {
        customDatePicker = new CustomDatePicker(this, resultHandler, "2018-07-25 " + min, "2018-07-25 " + ax);
        customDatePicker.showSpecificTime(true);
        customDatePicker.showSpecificDate(false);
        customDatePicker.setIsLoopExtra(false);

        customDatePicker.showExtra("2018-07-25 " + time);
    }

    /**
     * Delivered on the main thread. Any other String, or null, is ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(String str) {
        if (null != str && str.equals("0002")) {
            getBadgeCount();
        }
    }


    /**
     * On error, all badges are hidden. On a false status they are left unchanged, and on a null
     * payload they are all hidden.
     */
    @Override
    protected void getBadgeCount() {
        DataTask.getBadgeCount(settingManager.getMainUid(), new RetCallBack<BadgeCount>(BadgeCount.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideBadge();
            }

            @Override
            public void onResponse(BadgeCount response, int id) {
                if (null != response && response.isStatus()) {
                    BadgeCount.ObjBean objBean = response.getObj();
                    if (null != objBean) {
                        // Everything is reset before showing, so a row whose count fell to zero
                        // loses its badge. For example, notice 3 and comments 0 leaves only the
                        // notice badge visible.
                        hideBadge();
                        // 显示通知。。。个数
                        showBadge(objBean);
                    } else
                        hideBadge();
                }
            }
        });


    }

    /**
     * Each block ends with its badge visible when its count is above zero and leaves it untouched
     * otherwise. The displayed number is never updated here.
     */
    private void showBadge(BadgeCount.ObjBean objBean) {
        // Checking one badge is enough, since initView creates all four together.
        if (null == mBadgeTextView4) return;
        if (objBean.getNoticeBadgeCount() > 0) {
            mBadgeTextView4.setVisibility(View.GONE);
            if (mBadgeTextView4.getVisibility() == View.GONE) {
                mBadgeTextView4.setVisibility(View.VISIBLE);
            }
        }


        if (objBean.getCommentBadgeCount() > 0) {
            mBadgeTextView1.setVisibility(View.GONE);
            if (mBadgeTextView1.getVisibility() == View.GONE) {
                mBadgeTextView1.setVisibility(View.VISIBLE);
            }
        }

        if (objBean.getPraiseBadgeCount() > 0) {
            mBadgeTextView2.setVisibility(View.GONE);
            if (mBadgeTextView2.getVisibility() == View.GONE) {
                mBadgeTextView2.setVisibility(View.VISIBLE);
            }
        }

        if (objBean.getFollowBadgeCount() > 0) {

            mBadgeTextView3.setVisibility(View.GONE);
            if (mBadgeTextView3.getVisibility() == View.GONE) {
                mBadgeTextView3.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Ends with all four badges gone. The single null check relies on initView creating all four
     * at once.
     */
    private void hideBadge() {
        if (mBadgeTextView1 != null) {
            mBadgeTextView1.setVisibility(View.VISIBLE);
            if (mBadgeTextView1.getVisibility() == View.VISIBLE) {
                mBadgeTextView1.setVisibility(View.GONE);
            }

            mBadgeTextView2.setVisibility(View.VISIBLE);
            if (mBadgeTextView2.getVisibility() == View.VISIBLE) {
                mBadgeTextView2.setVisibility(View.GONE);
            }

            mBadgeTextView3.setVisibility(View.VISIBLE);
            if (mBadgeTextView3.getVisibility() == View.VISIBLE) {
                mBadgeTextView3.setVisibility(View.GONE);
            }

            mBadgeTextView4.setVisibility(View.VISIBLE);
            if (mBadgeTextView4.getVisibility() == View.VISIBLE) {
                mBadgeTextView4.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Refreshing on every resume picks up counts changed while a list screen was on top.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getBadgeCount();
    }

    private void initEvent() {

    }

}
