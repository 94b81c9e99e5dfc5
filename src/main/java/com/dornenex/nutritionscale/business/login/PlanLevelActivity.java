/*
 * Lets the user choose one of four activity levels, held as 0 to 3 in selectedLevel, and
 * highlights the chosen row. initData loads the stored value from settingManager.getSportType and
 * paints it. Each row click stores a new index and repaints through updateLevelSelection. Confirm
 * writes the index back with setSportType and opens EssentialInfoActivity. The back key is taken
 * over here: two presses less than a second apart end the process.
 */
package com.dornenex.nutritionscale.business.login;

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
import unnamed.UserPrefs;

public class PlanLevelActivity extends BaseActivity {

    /**
     * Each id must match the one the binder looks up. The fields are public and non-final because
     * the binder assigns and nulls them directly.
     */
    @Bind(R.id.title_left_imageview)
    public ImageView title_left_imageview;
    @Bind(R.id.ll_level_low)
    public LinearLayout ll_level_low;
    @Bind(R.id.ll_level_less)
    public LinearLayout ll_level_less;
    @Bind(R.id.ll_level_commonly)
    public LinearLayout ll_level_commonly;
    @Bind(R.id.ll_level_great)
    public LinearLayout ll_level_great;

    /**
     * These six views are colored once in initViews and are never changed by a level selection.
     */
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

    /**
     * Every option has a title, description and example text. updateLevelSelection always recolors
     * all three of an option together.
     */
    @Bind(R.id.tv_level_low)
    public TextView tv_level_low;
    @Bind(R.id.tv_level_low_describe)
    public TextView tv_level_low_describe;
    @Bind(R.id.tv_level_low_example)
    public TextView tv_level_low_example;

    @Bind(R.id.tv_level_less)
    public TextView tv_level_less;
    @Bind(R.id.tv_level_less_describe)
    public TextView tv_level_less_describe;
    @Bind(R.id.tv_level_less_example)
    public TextView tv_level_less_example;

    @Bind(R.id.tv_level_commonly)
    public TextView tv_level_commonly;
    @Bind(R.id.tv_level_commonly_describe)
    public TextView tv_level_commonly_describe;
    @Bind(R.id.tv_level_commonly_example)
    public TextView tv_level_commonly_example;

    @Bind(R.id.tv_level_great)
    public TextView tv_level_great;
    @Bind(R.id.tv_level_great_describe)
    public TextView tv_level_great_describe;
    @Bind(R.id.tv_level_great_example)
    public TextView tv_level_great_example;

    /**
     * Uptime in milliseconds of the last back press that did not exit. It is 0 until then.
     */
    public long lastBackPressTime = 0L;
    /**
     * Holds the row index, 0 low, 1 less, 2 commonly, 3 great. Values outside 0 to 3 are kept as
     * they are, so confirm can save them back unchanged.
     */
    public int selectedLevel = 0;

    /**
     * Names the layout that has to contain every id the binder requires. Otherwise bind fails.
     */
    @Override
    public int getLayoutId2() {
        return R.layout.activity_plan_level;
    }

    @Override
    public void initViews() {
        // This flag is set on every initViews call, even if the user never confirms a level.
        UserPrefs.getInstance().setFirstUserInfoGuide(true);
        // INVISIBLE hides the back arrow but keeps its space, so the title layout does not shift.
        title_left_imageview.setVisibility(View.INVISIBLE);

        // The first two of the six bars get one color and the other four get a second color. These
        // are fixed and do not depend on the selected level.
        level1.setBackgroundColor(getResources().getColor(R.color.col_54C27B));
        level2.setBackgroundColor(getResources().getColor(R.color.col_54C27B));
        level3.setBackgroundColor(getResources().getColor(R.color.col_D8D8D8));
        level4.setBackgroundColor(getResources().getColor(R.color.col_D8D8D8));
        level5.setBackgroundColor(getResources().getColor(R.color.col_D8D8D8));
        level6.setBackgroundColor(getResources().getColor(R.color.col_D8D8D8));
    }

    /**
     * This is left empty because every click listener is attached by the binder.
     */
    @Override
    public void initEvents() {
    }

    @Override
    public void initData() {
        // The stored sport type is used directly as the row index. For example, a stored 5
        // highlights the great row through the default branch, but selectedLevel stays 5.
        selectedLevel = settingManager.getSportType();
        updateLevelSelection(selectedLevel);
    }

    /**
     * Every click is routed through this one method, so a newly bound clickable id needs its own
     * case here, or its click does nothing.
     */
    @OnClick({R.id.title_left_imageview, R.id.ll_level_low, R.id.ll_level_less, R.id.ll_level_commonly, R.id.ll_level_great, R.id.tv_confirm})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_imageview:
                ActivityNavigator.finishWithTransition(this);
                break;
            case R.id.ll_level_low:
                // Each row click only changes local state and repaints. Nothing is saved until
                // confirm.
                selectedLevel = 0;
                updateLevelSelection(selectedLevel);
                break;
            case R.id.ll_level_less:
                selectedLevel = 1;
                updateLevelSelection(selectedLevel);
                break;
            case R.id.ll_level_commonly:
                selectedLevel = 2;
                updateLevelSelection(selectedLevel);
                break;
            case R.id.ll_level_great:
                selectedLevel = 3;
                updateLevelSelection(selectedLevel);
                break;
            case R.id.tv_confirm:
                // The index is saved before the next screen opens. This activity does not finish
                // itself here.
                settingManager.setSportType(selectedLevel);
                ActivityNavigator.startActivityByClass(this, EssentialInfoActivity.class, false);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key, super.onKeyDown is skipped and handleBackKey runs in its place. Other
        // keys go to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackKey();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Compares uptime against the last recorded press. A press at 5000 followed by one at 5600
     * gives 600, which is under 1000, so the process exits. A second press at 6200 instead gives
     * 1200, so 6200 is recorded and nothing exits. At the first press the stored value is 0, so
     * the difference is the whole uptime.
     */
    public final void handleBackKey() {
        long nowTime = SystemClock.uptimeMillis();
        if (nowTime - lastBackPressTime < 1000) {
            System.exit(0);
        } else {
            lastBackPressTime = nowTime;
            // A back press that does not exit records its time and then toggles the soft keyboard.
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        }
    }

    /**
     * Repaints all four options. It first resets every option to the gray outline, gray text and
     * unselected, then fills only the chosen one green with white text and selects it. Without the
     * reset, a previously chosen option would stay green and selected.
     */
    public final void updateLevelSelection(int level) {
        // Reset all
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

        // Apply selection
        switch (level) {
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
            // Any index other than 0, 1 or 2 ends up here, so negative or stored values above 3
            // highlight the great row.
            default:
                ll_level_great.setBackground(getResources().getDrawable(R.drawable.bg_round_green_radius35));
                ll_level_great.setSelected(true);
                tv_level_great.setTextColor(getResources().getColor(R.color.white));
                tv_level_great_describe.setTextColor(getResources().getColor(R.color.white));
                tv_level_great_example.setTextColor(getResources().getColor(R.color.white));
                break;
        }
    }
}
