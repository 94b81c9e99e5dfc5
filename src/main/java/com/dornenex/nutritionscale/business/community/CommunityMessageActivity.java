/*
 * Message-center screen: it shows four message categories with badge icons and four meal reminder
 * times, opens a list for each category and lets the user pick a new time for each meal. On every
 * resume it asks the server for badge counts, then shows a badge only for categories whose count
 * is above zero. On data init it registers with EventBus and fetches the meal list. The first four
 * entries of that list fill the breakfast, lunch, dinner and tvMealTime labels and are cached in
 * userPrefs. Picking a time updates the label and the cache, and also the server entry for that
 * meal once the list has loaded.
 */
package com.dornenex.nutritionscale.business.community;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.itingchunyu.badgeview.BadgeTextView;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.business.community.communityfragment.base.CommunityBaseActivity;
import com.dornenex.nutritionscale.business.diet.foodplan.MessageSetActivity;
import com.dornenex.nutritionscale.entity.BadgeCount;
import com.dornenex.nutritionscale.entity.MealEntity;
import com.dornenex.nutritionscale.view.CustomDatePicker;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.JsonResponseCallback;
import org.greenrobot.eventbus.EventBus;
import unnamed.LogUtils;
import unnamed.LoseWeightApi;
import unnamed.ResponseCallback;
import unnamed.StatusBarUtil;
import org.greenrobot.eventbus.Subscribe;
import unnamed.TitleBar;
import unnamed.NutritionApi;
import okhttp3.Call;

/**
 * Fills in the base class hooks getLayoutId, initView, initData, initListener and loadBadgeCount;
 * the base class sets the order in which it calls them.
 */
public class CommunityMessageActivity extends CommunityBaseActivity {

    /**
     * Bound fields are public so the ViewBinder can assign them directly, and each one is null
     * again after unbind.
     */
    @Bind(R.id.tvComments)
    public TextView tvComments;
    @Bind(R.id.ivBackComments)
    public ImageView ivBackComments;
    @Bind(R.id.tvLike)
    public TextView tvLike;
    @Bind(R.id.ivBackLike)
    public ImageView ivBackLike;
    @Bind(R.id.tvFans)
    public TextView tvFans;
    @Bind(R.id.ivBackFans)
    public ImageView ivBackFans;
    @Bind(R.id.tvNotice)
    public TextView tvNotice;
    @Bind(R.id.ivBackNotice)
    public ImageView ivBackNotice;
    @Bind(R.id.tvBreakfastTime)
    public TextView tvBreakfastTime;
    @Bind(R.id.tvLunchTime)
    public TextView tvLunchTime;
    @Bind(R.id.tvDinnerTime)
    public TextView tvDinnerTime;
    @Bind(R.id.tvMealTime)
    public TextView tvMealTime;
    @Bind(R.id.iv_comments)
    public ImageView ivComments;
    @Bind(R.id.iv_praise)
    public ImageView ivPraise;
    @Bind(R.id.iv_fans)
    public ImageView ivFans;
    @Bind(R.id.iv_notice)
    public ImageView ivNotice;

    /**
     * Holds only the most recently opened picker. Each showTimePicker call replaces it, and
     * onDestroy releases whatever it holds at that point.
     */
    public CustomDatePicker datePicker;
    /**
     * The four badges are created together in initView and are only ever changed together, which
     * is why hideBadges null-checks commentBadge alone.
     */
    public BadgeTextView commentBadge;
    public BadgeTextView praiseBadge;
    public BadgeTextView followBadge;
    public BadgeTextView noticeBadge;
    /**
     * Server meal list in a fixed order, with indexes 0 to 3 matching the four time rows. It stays
     * null until loadMealTimes gets a non-empty list; while null, the pickers update only the
     * labels and prefs.
     */
    public ArrayList<MealEntity.ObjBean> meals;

    private void initTitleBar() {
        TitleBar titleBar = new TitleBar(this);
        titleBar.setLeftIcon(R.mipmap.back_writ);
        titleBar.setTitle("消息中心");
        titleBar.setRightIcon(R.mipmap.icon_set3);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Opens MessageSetActivity with the current meal list, which may still be null, under
        // request code 1302. When that code comes back, onActivityResult reloads the meal times
        // whatever the result code is.
        titleBar.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CommunityMessageActivity.this, MessageSetActivity.class);
                intent.putParcelableArrayListExtra("PARAMS_MEAL", meals);
                startActivityForResult(intent, 1302);
                overridePendingTransition(R.anim.push_bottom_in, R.anim.push_left_out_al);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    public void initView() {
        // Reads the bound views, so it must run after ButterKnife binding. The labels start from
        // the times cached in userPrefs, so the screen shows the last known values before
        // loadMealTimes answers.
        initTitleBar();
        commentBadge = new BadgeTextView(this);
        praiseBadge = new BadgeTextView(this);
        followBadge = new BadgeTextView(this);
        noticeBadge = new BadgeTextView(this);

        tvBreakfastTime.setText(userPrefs.getBreakFast());
        tvLunchTime.setText(userPrefs.getLunchTime());
        tvDinnerTime.setText(userPrefs.getDinnerTime());
        tvMealTime.setText(userPrefs.getMealTime());

        // Each badge starts at count 0 and is anchored to its icon; later code changes only its
        // visibility, never its count.
        noticeBadge.setBadgeCount(0);
        noticeBadge.setTargetView(ivNotice);

        commentBadge.setBadgeCount(0);
        commentBadge.setTargetView(ivComments);

        praiseBadge.setBadgeCount(0);
        praiseBadge.setTargetView(ivPraise);


        followBadge.setBadgeCount(0);
        followBadge.setTargetView(ivFans);
    }

    @Override
    public void loadBadgeCount() {
        // Runs on every onResume, so returning from a category screen refreshes the badges. An
        // error or a null obj hides all four badges, while a null bean or a false status leaves
        // them as they were.
        NutritionApi.getBadgeCount(userPrefs.getMainUserId(), new JsonResponseCallback<BadgeCount>(BadgeCount.class) {

            @Override
            public void onError(Call request, Exception e, int id) {
                hideBadges();
            }

            @Override
            public void onResponse(BadgeCount bean, int id) {
                if (null == bean)
                    return;
                if (bean.isStatus()) {
                    BadgeCount.ObjBean obj = bean.getObj();
                    if (null != obj) {
                        //展示
                        hideBadges();
                        // hideBadges runs first so that a category whose count has dropped to zero
                        // loses its badge; then only the categories with a positive count are
                        // shown again.
                        updateBadgeVisibility(obj);
                    } else {
                        hideBadges();
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        // Loads the meal times once per creation; badge counts are handled separately in onResume.
        registerEventBusAndLoad();
    }

    @Override
    public void initListener() {
        handleStickyEvent();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
    }

    public final void loadMealTimes() {
        // Called from initData and again after returning from the settings screen. An error is
        // only logged, which leaves the labels at their cached values.
        LoseWeightApi.getTspStatusWithTimeout(userPrefs.getUid(), new ResponseCallback() {

            @Override
            public void onError(Call request, Exception e, int id) {
                LogUtils.log("***e-->" + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.log("***response-->" + response);
                // The bound views are null after unbind, so a response that arrives after the
                // screen is torn down stops here.
                if (tvBreakfastTime == null)
                    return;
                // The response is parsed twice: fastjson reads only the status flag, then Gson
                // maps the whole body into MealEntity.
                boolean status = JSON.parseObject(response).getBoolean("status");
                if (status) {
                    Gson gson = new Gson();
                    MealEntity mealEntity = gson.fromJson(response, MealEntity.class);
                    if (mealEntity != null) {
                        if (mealEntity.getObj() != null && !mealEntity.getObj().isEmpty()) {
                            // Expects at least four entries in the fixed order, because get(1) to
                            // get(3) throw on a shorter list. Each slot is written to its label
                            // and to userPrefs, and initView reads those prefs on the next launch.
                            meals = mealEntity.getObj();
                            //0:早 1:午 2:晚 3:加
                            MealEntity.ObjBean breakfast = meals.get(0);
                            tvBreakfastTime.setText(breakfast.getTimeSlot());
                            userPrefs.setBreakFast(breakfast.getTimeSlot());
                            MealEntity.ObjBean lunch = meals.get(1);
                            tvLunchTime.setText(lunch.getTimeSlot());
                            userPrefs.setLunchTime(lunch.getTimeSlot());
                            MealEntity.ObjBean dinner = meals.get(2);
                            tvDinnerTime.setText(dinner.getTimeSlot());
                            userPrefs.setDinnerTime(dinner.getTimeSlot());
                            MealEntity.ObjBean add = meals.get(3);
                            tvMealTime.setText(add.getTimeSlot());
                            userPrefs.setMealTime(add.getTimeSlot());
                        }
                    }

                }
            }
        });
    }

    /**
     * The end state of every badge is GONE whatever it was before, because setting VISIBLE first
     * makes each following check true.
     */
    public final void hideBadges() {
        if (commentBadge != null) {
            commentBadge.setVisibility(View.VISIBLE);
            if (commentBadge.getVisibility() == View.VISIBLE) {
                commentBadge.setVisibility(View.GONE);
            }
            praiseBadge.setVisibility(View.VISIBLE);
            if (praiseBadge.getVisibility() == View.VISIBLE) {
                praiseBadge.setVisibility(View.GONE);
            }
            followBadge.setVisibility(View.VISIBLE);
            if (followBadge.getVisibility() == View.VISIBLE) {
                followBadge.setVisibility(View.GONE);
            }
            noticeBadge.setVisibility(View.VISIBLE);
            if (noticeBadge.getVisibility() == View.VISIBLE) {
                noticeBadge.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Makes the status bar translucent, then registers for events and starts the meal-time
     * request.
     */
    public final void registerEventBusAndLoad() {

        // 沉浸式状态栏
        StatusBarUtil.setTranslucent(this);
        // Guarded because EventBus throws when the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        loadMealTimes();
    }

    public final void handleStickyEvent() {

    }

    /**
     * Each badge whose count is above zero ends VISIBLE. A count of zero or less leaves that badge
     * as hideBadges left it. Example: notice 3 and comment 0 show only the notice badge.
     */
    public final void updateBadgeVisibility(BadgeCount.ObjBean badge) {
        // badge must be non-null, and the caller passes an obj it has already checked. A null
        // noticeBadge means initView has not run, and the other three badges are created alongside
        // it.
        if (noticeBadge == null)
            return;
        if (badge.getNoticeBadgeCount() > 0) {
            noticeBadge.setVisibility(View.GONE);
            if (noticeBadge.getVisibility() == View.GONE) {
                noticeBadge.setVisibility(View.VISIBLE);
            }
        }
        if (badge.getCommentBadgeCount() > 0) {
            commentBadge.setVisibility(View.GONE);
            if (commentBadge.getVisibility() == View.GONE) {
                commentBadge.setVisibility(View.VISIBLE);
            }
        }
        if (badge.getPraiseBadgeCount() > 0) {
            praiseBadge.setVisibility(View.GONE);
            if (praiseBadge.getVisibility() == View.GONE) {
                praiseBadge.setVisibility(View.VISIBLE);
            }
        }
        if (badge.getFollowBadgeCount() > 0) {
            followBadge.setVisibility(View.GONE);
            if (followBadge.getVisibility() == View.GONE) {
                followBadge.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick({R.id.llComment, R.id.llLike, R.id.llFans, R.id.llNotice,
            R.id.llBreakfast, R.id.llLunch, R.id.llDinner, R.id.llMeal})
    public void onViewClicked(View view) {
        // The first four ids open a category list screen; the last four open a time picker limited
        // to that meal's window.
        switch (view.getId()) {
            case R.id.llComment:
                startActivity(new Intent(this, CommunityCommentsListActivity.class));
                break;
            case R.id.llLike:
                startActivity(new Intent(this, CommunityLikeListActivity.class));
                break;
            case R.id.llFans:
                startActivity(new Intent(this, CommunityNewestFollowActivity.class));
                break;
            case R.id.llNotice:
                startActivity(new Intent(this, CommunityNoticeActivity.class));
                break;
            case R.id.llBreakfast:
                // Falls back to 07:30 when the label is empty, and the picker then allows 05:00 to
                // 09:00. The start time is not clamped here, so a stored value outside the window
                // reaches the picker as it is.
                String startBreakfast = TextUtils.isEmpty(tvBreakfastTime.getText().toString()) ? "07:30" : tvBreakfastTime.getText().toString();
                showTimePicker(startBreakfast, "05:00", "09:00", new CustomDatePicker.DateSelectCallback() {
                    @Override
                    public void onDateSelected(String time) {
                        // Keeps characters 11 to 15 of the selected string, the HH:mm that follows
                        // the ten-character date and a space, matching the format given to the
                        // picker. A pick of 08:15 becomes "08:15".
                        String breakfast = time.substring(11, 16);
                        tvBreakfastTime.setText(breakfast);
                        userPrefs.setBreakFast(breakfast);
                        // Without a loaded meal list, the change stays local to the label and
                        // prefs and is not sent to the server.
                        if (meals != null && !meals.isEmpty()) {
                            MealEntity.ObjBean breakfastMeal = meals.get(0);
                            breakfastMeal.setTimeSlot(breakfast);
                            meals.set(0, breakfastMeal);
                            // Sends the new time together with the meal's existing tmr id and open
                            // flag, so the meal's on/off state is kept.
                            LoseWeightApi.updateTmrSwitch(breakfastMeal.getTmrId(), breakfast, breakfastMeal.getIsOpen());
                        }
                    }
                });
                break;
            case R.id.llLunch:
                // Same flow for lunch: default 12:00, window 09:30 to 12:30, list index 1.
                String startLunch = TextUtils.isEmpty(tvLunchTime.getText().toString()) ? "12:00" : tvLunchTime.getText().toString();
                showTimePicker(startLunch, "09:30", "12:30", new CustomDatePicker.DateSelectCallback() {
                    @Override
                    public void onDateSelected(String time) {
                        String lunch = time.substring(11, 16);
                        tvLunchTime.setText(lunch);
                        userPrefs.setLunchTime(lunch);
                        if (meals != null && !meals.isEmpty()) {
                            MealEntity.ObjBean lunchMeal = meals.get(1);
                            lunchMeal.setTimeSlot(lunch);
                            meals.set(1, lunchMeal);
                            LoseWeightApi.updateTmrSwitch(lunchMeal.getTmrId(), lunch, lunchMeal.getIsOpen());
                        }
                    }
                });
                break;
            case R.id.llDinner:
                // Same flow for dinner: default 17:30, window 17:00 to 18:30, list index 2.
                String startDinner = TextUtils.isEmpty(tvDinnerTime.getText().toString()) ? "17:30" : tvDinnerTime.getText().toString();
                showTimePicker(startDinner, "17:00", "18:30", new CustomDatePicker.DateSelectCallback() {
                    @Override
                    public void onDateSelected(String time) {
                        String dinner = time.substring(11, 16);
                        tvDinnerTime.setText(dinner);
                        userPrefs.setDinnerTime(dinner);
                        if (meals != null && !meals.isEmpty()) {
                            MealEntity.ObjBean dinnerMeal = meals.get(2);
                            dinnerMeal.setTimeSlot(dinner);
                            meals.set(2, dinnerMeal);
                            LoseWeightApi.updateTmrSwitch(dinnerMeal.getTmrId(), dinner, dinnerMeal.getIsOpen());
                        }
                    }
                });
                break;
            case R.id.llMeal:
                // Same flow for the fourth slot: default 15:00, window 13:30 to 16:30, list index
                // 3.
                String startMeal = TextUtils.isEmpty(tvMealTime.getText().toString()) ? "15:00" : tvMealTime.getText().toString();
                showTimePicker(startMeal, "13:30", "16:30", new CustomDatePicker.DateSelectCallback() {
                    @Override
                    public void onDateSelected(String time) {
                        String meal = time.substring(11, 16);
                        tvMealTime.setText(meal);
                        userPrefs.setMealTime(meal);
                        if (meals != null && !meals.isEmpty()) {
                            MealEntity.ObjBean mealM = meals.get(3);
                            mealM.setTimeSlot(meal);
                            meals.set(3, mealM);
                            LoseWeightApi.updateTmrSwitch(mealM.getTmrId(), meal, mealM.getIsOpen());
                        }
                    }
                });
                break;
        }
    }

    /**
     * Puts the same fixed date in front of the start, minimum and maximum, so only the time part
     * varies and every bound falls on one day. For example, "05:00" and "09:00" limit the choice
     * to that range. A new picker is built on each call and replaces the previous one in
     * datePicker.
     */
    public final void showTimePicker(String startTime, String minTime, String maxTime, CustomDatePicker.DateSelectCallback callback) {
        datePicker = new CustomDatePicker(this, callback, "2018-07-25 " + minTime, "2018-07-25 " + maxTime);
        datePicker.setCanShowPreciseTime(true);
        datePicker.setScrollLoop(false);
        datePicker.setCanShowAnim(false);
        datePicker.show("2018-07-25 " + startTime);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches the request code used when the title bar opens MessageSetActivity.
        if (requestCode == 1302) {
            loadMealTimes();
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy. The picker is then released and dropped, so the
        // activity keeps no reference to it.
        EventBus.getDefault().unregister(this);
        if (datePicker != null) {
            datePicker.release();
            datePicker = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after super.onResume, so badge counts are requested each time the screen returns to
        // the foreground.
        loadBadgeCount();
    }
}
