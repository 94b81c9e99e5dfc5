/*
 * Collects gender and birthday. initData loads both from settings, limits the date picker to
 * birthdays between 99 and 10 years before today and mirrors the picked date into a label, while
 * the gender labels toggle gender and restyle through refreshGenderViews. Confirm stores sex,
 * birthday and, when the birthday parses, age in settings before opening BodyDataActivity, which
 * reads sex and age when it saves.
 */
package com.dornenex.nutritionscale.business.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.base.BaseActivity;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import top.defaults.view.DateTimePickerView;

import unnamed.ActivityNavigator;
import unnamed.CalendarUtils;
import unnamed.DateUtils;
import unnamed.ImageUtils;

/**
 * 完善用户基本信息
 */

public class EssentialInfoActivity extends BaseActivity {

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


    public int gender = 0;//0 女 1男
    /**
     * Kept as a yyyy-MM-dd string: confirm parses it with that pattern, so whatever
     * CalendarUtils.formatDay writes here has to match it for age to be computed.
     */
    public String birthday;

    @Bind(R.id.datePickerView)
    public DateTimePickerView datePickerView;
    @Bind(R.id.tv_date)
    public TextView tv_date;

    @Bind(R.id.tv_boy)
    public TextView tv_boy;

    @Bind(R.id.tv_girl)
    public TextView tv_girl;

    @Override
    public void initViews() {
        level1.setBackgroundColor(getResources().getColor(R.color.col_54C27B));
        level2.setBackgroundColor(getResources().getColor(R.color.col_54C27B));
        level3.setBackgroundColor(getResources().getColor(R.color.col_54C27B));
        level4.setBackgroundColor(getResources().getColor(R.color.col_D8D8D8));
        level5.setBackgroundColor(getResources().getColor(R.color.col_D8D8D8));
        level6.setBackgroundColor(getResources().getColor(R.color.col_D8D8D8));
    }


    @Override
    public void initEvents() {

    }

    @Override
    public void initData() {

        gender = settingManager.getSex();
        birthday = settingManager.getBirthTimestamp();

        refreshGenderViews();

        datePickerView.setStartDate(Calendar.getInstance());

        // Replaces the start date set just above with the same month and day 99 years back; with
        // the end date below, the picker allows birthdays from 99 years ago through 10 years ago.
        Calendar calendar = Calendar.getInstance();
        datePickerView.setStartDate(new GregorianCalendar(calendar.get(Calendar.YEAR) - 99,
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)));

        // With no stored birthday the picker opens on a fixed default string, and that string is
        // also what confirm saves if the user never moves the picker.
        if (TextUtils.isEmpty(birthday)) {
            birthday = "1990-01-01";
        }

        // Only year, month and day are copied from the parsed value into a fresh
        // GregorianCalendar, dropping any time of day.
        Calendar cal = CalendarUtils.parseCalendar(birthday, "yyyy-MM-dd");

        datePickerView.setSelectedDate(new GregorianCalendar(cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)));

        datePickerView.setBackgroundColor(getResources().getColor(R.color.white));

        datePickerView.setEndDate(new GregorianCalendar(calendar.get(Calendar.YEAR) - 10,
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)));


        // The label is filled from the picker's selection rather than from birthday, so it shows
        // the date the picker actually holds.
        tv_date.setText(CalendarUtils.formatDay(datePickerView.getSelectedDate()));


        datePickerView.setOnSelectedDateChangedListener(new DateTimePickerView.OnSelectedDateChangedListener() {
            @Override
            public void onSelectedDateChanged(Calendar calendar) {
                // Each change rewrites birthday, so confirm saves the last picked date.
                birthday = CalendarUtils.formatDay(calendar);
                tv_date.setText(birthday);
            }
        });
    }

    @OnClick({R.id.title_left_imageview, R.id.tv_boy, R.id.tv_girl, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left_imageview:
                ActivityNavigator.finishWithTransition(this);
                break;
            case R.id.tv_boy:
                gender = 1;
                refreshGenderViews();
                break;
            case R.id.tv_girl:
                gender = 0;
                refreshGenderViews();
                break;
            case R.id.tv_confirm:

                // Sex and birthday are saved first and unconditionally; age is saved only when the
                // birthday parses.
                settingManager.setSex(gender);
                settingManager.setBirthTimestamp(birthday);
                int age = 0;

                // A null parse result or any exception skips setAge, leaving the previously stored
                // age, and the flow still moves on to the next screen.
                try {
                    Date date = DateUtils.parseToDate(birthday, "yyyy-MM-dd");
                    if (date != null) {
                        age = DateUtils.getAge(date);

                        settingManager.setAge(age);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                ActivityNavigator.startActivityByClass(this, BodyDataActivity.class, false);
                break;
        }
    }


    @Override
    public int getLayoutId2() {
        return R.layout.activity_essential_info;
    }


    /**
     * 刷新性别选择界面
     */
    public final void refreshGenderViews() {
        // Any value other than 1 renders the girl option as selected, so an unexpected stored
        // gender such as 2 shows as girl while still being saved as 2 on confirm.
        if (gender == 1) {
            tv_boy.setTextColor(getResources().getColor(R.color.col_6E7FFF));
            tv_girl.setTextColor(getResources().getColor(R.color.col_333333));

            tv_boy.setCompoundDrawables(null, ImageUtils.loadDrawable(context, R.mipmap.icon_boy_blue), null, null);
            tv_girl.setCompoundDrawables(null, ImageUtils.loadDrawable(context, R.mipmap.icon_gril_gray), null, null);
            tv_boy.setBackground(getResources().getDrawable(R.drawable.bg_round_gray_stroke_white_radius35));
            tv_girl.setBackground(null);
        } else {
            tv_boy.setTextColor(getResources().getColor(R.color.col_333333));
            tv_girl.setTextColor(getResources().getColor(R.color.col_FF8282));

            tv_boy.setCompoundDrawables(null, ImageUtils.loadDrawable(context, R.mipmap.icon_boy_gray), null, null);
            tv_girl.setCompoundDrawables(null, ImageUtils.loadDrawable(context, R.mipmap.icon_gril_pink), null, null);
            tv_boy.setBackground(null);
            tv_girl.setBackground(getResources().getDrawable(R.drawable.bg_round_gray_stroke_white_radius35));
        }
    }
}
