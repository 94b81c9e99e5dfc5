/*
 * Lets the user choose one of four rows, held as 0 to 3 in mBodyType and saved with
 * settingManager.setSportType on confirm. findViews paints the five level views and hides the
 * title icon. init reads the stored value and highlights the matching row. Each row tap updates
 * mBodyType and repaints through setSelectBodyType, and tv_confirm writes the value back and opens
 * EssentialInfoActivity. The back key is intercepted and routed to doubleClickFinish.
 */
package com.dornenex.nutritionscale.ui.activity;

import android.content.Context;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.base.BaseActivity;
import unnamed.ActivityNavigator;

public class PlanLevelActivity extends BaseActivity {
    @Bind(R.id.ll_level_low)
    LinearLayout ll_level_low;
    @Bind(R.id.ll_level_less)
    LinearLayout ll_level_less;
    @Bind(R.id.ll_level_commonly)
    LinearLayout ll_level_commonly;
    @Bind(R.id.ll_level_great)
    LinearLayout ll_level_great;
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
    @Bind(R.id.tv_level_low)
    TextView tv_level_low;
    @Bind(R.id.tv_level_low_describe)
    TextView tv_level_low_describe;
    @Bind(R.id.tv_level_low_example)
    TextView tv_level_low_example;

    @Bind(R.id.tv_level_less)
    TextView tv_level_less;
    @Bind(R.id.tv_level_less_describe)
    TextView tv_level_less_describe;
    @Bind(R.id.tv_level_less_example)
    TextView tv_level_less_example;

    @Bind(R.id.tv_level_commonly)
    TextView tv_level_commonly;
    @Bind(R.id.tv_level_commonly_describe)
    TextView tv_level_commonly_describe;
    @Bind(R.id.tv_level_commonly_example)
    TextView tv_level_commonly_example;

    @Bind(R.id.tv_level_great)
    TextView tv_level_great;
    @Bind(R.id.tv_level_great_describe)
    TextView tv_level_great_describe;
    @Bind(R.id.tv_level_great_example)
    TextView tv_level_great_example;

    @Bind(R.id.title_left_imageview)
    ImageView title_left_imageview;

    /**
     * Index of the highlighted row: 0 is low, 1 less, 2 commonly and 3 great. It stays 0 until
     * init loads the stored value.
     */
    private int mBodyType = 0;

    @Override
    protected void findViews() {
        // INVISIBLE rather than GONE keeps the icon's space in the layout.
        title_left_imageview.setVisibility(View.INVISIBLE);
        // The first two of the five level views get col_0FE0AD and the other three get col_D8D8D8.
        // This is fixed here and does not follow the selected row.
        level1.setBackgroundColor(getResources().getColor(R.color.col_0FE0AD));
        level2.setBackgroundColor(getResources().getColor(R.color.col_0FE0AD));
        level3.setBackgroundColor(getResources().getColor(R.color.col_D8D8D8));
        level4.setBackgroundColor(getResources().getColor(R.color.col_D8D8D8));
        level5.setBackgroundColor(getResources().getColor(R.color.col_D8D8D8));
    }

    @Override
    protected void init() {
        // The stored value is applied as it is. A value outside 0 to 3 matches no case in
        // setSelectBodyType, so every row stays unhighlighted, and confirm would save that same
        // value back.
        mBodyType = settingManager.getSportType();
        setSelectBodyType(mBodyType);
    }

    /**
     * Repaints all four rows from scratch on each call, so callers need not know which row was
     * selected before. Everything is reset first, then at most one row gets
     * bg_round_green_radius35, selected state and white text. Example: tapping ll_level_commonly
     * calls this with 2, which clears low, less and great and highlights only the commonly row.
     */
    private void setSelectBodyType(int selectBodyType) {
        ll_level_low.setBackground(getResources().getDrawable(R.drawable.bg_round_gray_stroke_radius35));
        ll_level_less.setBackground(getResources().getDrawable(R.drawable.bg_round_gray_stroke_radius35));
        ll_level_commonly.setBackground(getResources().getDrawable(R.drawable.bg_round_gray_stroke_radius35));
        ll_level_great.setBackground(getResources().getDrawable(R.drawable.bg_round_gray_stroke_radius35));
        ll_level_low.setSelected(false);
        ll_level_less.setSelected(false);
        ll_level_commonly.setSelected(false);
        ll_level_great.setSelected(false);
        tv_level_low.setTextColor(getResources().getColor(R.color.col_9AA3BE));
        tv_level_low_describe.setTextColor(getResources().getColor(R.color.col_9AA3BE));
        tv_level_low_example.setTextColor(getResources().getColor(R.color.col_9AA3BE));

        tv_level_less.setTextColor(getResources().getColor(R.color.col_9AA3BE));
        tv_level_less_describe.setTextColor(getResources().getColor(R.color.col_9AA3BE));
        tv_level_less_example.setTextColor(getResources().getColor(R.color.col_9AA3BE));

        tv_level_commonly.setTextColor(getResources().getColor(R.color.col_9AA3BE));
        tv_level_commonly_describe.setTextColor(getResources().getColor(R.color.col_9AA3BE));
        tv_level_commonly_example.setTextColor(getResources().getColor(R.color.col_9AA3BE));

        tv_level_great.setTextColor(getResources().getColor(R.color.col_9AA3BE));
        tv_level_great_describe.setTextColor(getResources().getColor(R.color.col_9AA3BE));
        tv_level_great_example.setTextColor(getResources().getColor(R.color.col_9AA3BE));
        // Background, text colours and the selected flag are reset above; only the chosen row is
        // marked selected below.
        switch (selectBodyType) {
            // These case numbers must match the values assigned in onClick and the stored setting.
            // Reordering them would highlight a different row from the one that gets saved.
            case 0:
                ll_level_low.setBackground(getResources().getDrawable(R.drawable.bg_round_green_radius35));
                ll_level_low.setSelected(true);
                tv_level_low.setTextColor(getResources().getColor(R.color.white));
                tv_level_low_describe.setTextColor(getResources().getColor(R.color.white));
                tv_level_low_example.setTextColor(getResources().getColor(R.color.white));
                break;
            case 1:
                ll_level_less.setBackground(getResources().getDrawable(R.drawable.bg_round_green_radius35));
                ll_level_less.setSelected(true);
                tv_level_less.setTextColor(getResources().getColor(R.color.white));
                tv_level_less_describe.setTextColor(getResources().getColor(R.color.white));
                tv_level_less_example.setTextColor(getResources().getColor(R.color.white));
                break;
            case 2:
                ll_level_commonly.setBackground(getResources().getDrawable(R.drawable.bg_round_green_radius35));
                ll_level_commonly.setSelected(true);
                tv_level_commonly.setTextColor(getResources().getColor(R.color.white));
                tv_level_commonly_describe.setTextColor(getResources().getColor(R.color.white));
                tv_level_commonly_example.setTextColor(getResources().getColor(R.color.white));
                break;
            case 3:
                ll_level_great.setBackground(getResources().getDrawable(R.drawable.bg_round_green_radius35));
                ll_level_great.setSelected(true);
                tv_level_great.setTextColor(getResources().getColor(R.color.white));
                tv_level_great_describe.setTextColor(getResources().getColor(R.color.white));
                tv_level_great_example.setTextColor(getResources().getColor(R.color.white));
                break;
        }
    }


    @Override
    protected void setListeners() {
    }

    @OnClick({R.id.title_left_imageview, R.id.tv_confirm, R.id.ll_level_low, R.id.ll_level_less, R.id.ll_level_commonly, R.id.ll_level_great})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_imageview:
                finish();
                break;
            // Row taps only change the in-memory choice; nothing is saved until tv_confirm is
            // clicked.
            case R.id.ll_level_low:
                mBodyType = 0;
                setSelectBodyType(mBodyType);
                break;
            case R.id.ll_level_less:
                mBodyType = 1;
                setSelectBodyType(mBodyType);
                break;
            case R.id.ll_level_commonly:
                mBodyType = 2;
                setSelectBodyType(mBodyType);
                break;
            case R.id.ll_level_great:
                mBodyType = 3;
                setSelectBodyType(mBodyType);
                break;
            case R.id.tv_confirm:
                // The value is saved before navigating, so it is already stored by the time
                // EssentialInfoActivity starts.
                settingManager.setSportType(mBodyType);
                ActivityNavigator.startActivityByClass(this, EssentialInfoActivity.class, false);
                break;
        }
    }


    // Back key toggles the soft keyboard; a second press within one second exits
    private long afterTime = 0L;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling super skips Activity.onKeyDown's own back handling for
        // this key. Every other key goes down the default path.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            doubleClickFinish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * afterTime starts at 0 and uptimeMillis counts from boot, so the first press normally takes
     * the else branch. Example: a press at 50000 ms stores 50000. A press at 50700 differs by 700,
     * which is under 1000, and calls System.exit(0). A press at 51200 instead differs by 1200, so
     * it toggles the keyboard again and becomes the new reference.
     */
    private void doubleClickFinish() {
        long afterTime1 = SystemClock.uptimeMillis();
        if ((afterTime1 - afterTime) < 1000L) {
            System.exit(0);
        } else {
            afterTime = afterTime1;
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
        }
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain every id bound in PlanLevelActivity$$ViewBinder, or bind fails.
        return R.layout.activity_plan_level;
    }
}
