/*
 * Lets the user pick a gender and a birth date during profile setup, then stores them and moves on
 * to BodyDataActivity. init loads the saved gender and birthday, paints the gender toggle and sets
 * up the date picker. Picker changes update birthDay and the date text, and gender taps update sex
 * and repaint the toggle. Confirm writes the gender, the birthday and an age computed from the
 * birthday to settingManager.
 */
package com.dornenex.nutritionscale.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.base.BaseActivity;
import com.dornenex.nutritionscale.utils.BitmapUtil;
import unnamed.ActivityNavigator;
import com.dornenex.nutritionscale.utils.DateUtil;
import com.dornenex.nutritionscale.utils.Tool;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import top.defaults.view.DateTimePickerView;

/**
 * 完善信息 生日 年龄
 */
public class EssentialInfoActivity extends BaseActivity {

    @Bind(R.id.level1)
    View level1;
    @Bind(R.id.level2)
    View level2;
    @Bind(R.id.level3)
    View level3;
    @Bind(R.id.level4)
    View level4;
    @Bind(R.id.level5)
    View level5;
    @Bind(R.id.datePickerView)
    DateTimePickerView datePickerView;
    @Bind(R.id.tv_date)
    TextView tv_date;
    @Bind(R.id.tv_boy)
    TextView tv_boy;
    @Bind(R.id.tv_girl)
    TextView tv_girl;
    private String birthDay;
    /**
     * 0 means female and 1 means male, matching the tv_girl and tv_boy clicks and initSex.
     */
    private int sex = 0;//默认女


    @Override
    protected void findViews() {
        // Colors the first three of the five level bars green and leaves the last two grey.
        level1.setBackgroundColor(getResources().getColor(R.color.col_0FE0AD)); // 绿色
        level2.setBackgroundColor(getResources().getColor(R.color.col_0FE0AD));
        level3.setBackgroundColor(getResources().getColor(R.color.col_0FE0AD));
        level4.setBackgroundColor(getResources().getColor(R.color.col_D8D8D8)); // 背景色
        level5.setBackgroundColor(getResources().getColor(R.color.col_D8D8D8));
    }

    @Override
    protected void init() {
        sex = settingManager.getSex();
        birthDay = settingManager.getBirthTimeStamp();

        //性别选择
        initSex();

        // 日期选择
        datePickerView.setStartDate(Calendar.getInstance());
        Calendar calendar = Calendar.getInstance();

        // The earliest selectable date is the same month and day 99 years back, replacing the
        // start date set just above. The end date set below is 10 years back, so only ages from 10
        // to 99 can be picked.
        GregorianCalendar gregorianCalendar = new GregorianCalendar(calendar.get(Calendar.YEAR) - 99, calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        datePickerView.setStartDate(gregorianCalendar);

        if (TextUtils.isEmpty(birthDay)) {
            // Without a saved birthday a fixed default is used, and that default is also what
            // confirm saves if the picker is never touched.
            birthDay = "1990-01-01";
        }

        // The birthday string is parsed with yyyy-MM-dd and copied into a day-only
        // GregorianCalendar, which drops any time of day.
        Calendar c = Tool.getCalendar(birthDay, "yyyy-MM-dd");
        GregorianCalendar gregorianCalendar2 = new GregorianCalendar(c.get(Calendar.YEAR),
                c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));

        datePickerView.setSelectedDate(gregorianCalendar2);
        datePickerView.setBackgroundColor(getResources().getColor(R.color.white));
        GregorianCalendar gregorianCalendar3 = new GregorianCalendar(calendar.get(Calendar.YEAR) - 10, calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        datePickerView.setEndDate(gregorianCalendar3);

        // The text shows the picker's selected date; birthDay itself is only rewritten by the
        // change listener below.
        tv_date.setText(Tool.getDateString_(datePickerView.getSelectedDate()));
        datePickerView.setOnSelectedDateChangedListener(new DateTimePickerView.OnSelectedDateChangedListener() {
            @Override
            public void onSelectedDateChanged(Calendar date) {
                birthDay = Tool.getDateString_(date);
                tv_date.setText(birthDay);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_essential_info;
    }

    @Override
    protected void setListeners() {
    }

    @OnClick({R.id.title_left_imageview, R.id.tv_boy, R.id.tv_girl, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left_imageview:
                finish();
                break;
            case R.id.tv_boy:
                sex = 1;
                initSex();
                break;
            case R.id.tv_girl:
                sex = 0;
                initSex();
                break;
            case R.id.tv_confirm:
                // Gender and birthday are saved first. Age is stored only when the birthday parses
                // to a date, and a parse exception is printed without stopping the navigation
                // below.
                settingManager.setSex(sex);
                settingManager.setBirthTimeStamp(birthDay);
                try {
                    Date date = DateUtil.stringToDate(birthDay, "yyyy-MM-dd");
                    if (date != null) {
                        int age = DateUtil.getAgeFromBirthTime(date);
                        settingManager.setAge(age);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ActivityNavigator.startActivityByClass(EssentialInfoActivity.this, BodyDataActivity.class, false);
                break;
            default:
                break;
        }
    }

    /**
     * Highlights the selected gender with accent text, a colored icon and a rounded outline
     * background. The other option gets grey text, a grey icon and no background.
     */
    private void initSex() {
        if (sex == 1) {
            tv_boy.setTextColor(getResources().getColor(R.color.col_6E7FFF));
            tv_girl.setTextColor(getResources().getColor(R.color.col_333333));
            tv_boy.setCompoundDrawables(null, BitmapUtil.changeBtnTop(mContext, R.mipmap.icon_boy_blue), null, null);
            tv_girl.setCompoundDrawables(null, BitmapUtil.changeBtnTop(mContext, R.mipmap.icon_gril_gray), null, null);
            tv_boy.setBackground(getResources().getDrawable(R.drawable.bg_round_gray_stroke_white_radius35));
            tv_girl.setBackground(null);
        } else {
            tv_boy.setTextColor(getResources().getColor(R.color.col_333333));
            tv_girl.setTextColor(getResources().getColor(R.color.col_FF8282));
            tv_boy.setCompoundDrawables(null, BitmapUtil.changeBtnTop(mContext, R.mipmap.icon_boy_gray), null, null);
            tv_girl.setCompoundDrawables(null, BitmapUtil.changeBtnTop(mContext, R.mipmap.icon_gril_pink), null, null);
            tv_boy.setBackground(null);
            tv_girl.setBackground(getResources().getDrawable(R.drawable.bg_round_gray_stroke_white_radius35));
        }
    }
}
