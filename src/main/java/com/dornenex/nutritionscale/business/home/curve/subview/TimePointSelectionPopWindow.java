/*
 * Popup with a radio group for choosing the curve's time of day, which the code handles as an
 * index from 0 to 3. Picking an option reports the index to TimeSelectListener and logs a tracking
 * event, except in the default case. It then closes the popup. checkTimePoint maps an index back
 * to its button. showAtView places the popup at the right screen edge, below the anchor when it
 * fits there and above it otherwise.
 */
package com.dornenex.nutritionscale.business.home.curve.subview;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.utils.DisplayUtil;

import unnamed.ScreenUtils;
import unnamed.EventTracker;

public class TimePointSelectionPopWindow extends PopupWindow {

    public View contentView;
    public RadioGroup radioGroup;

    public TimeSelectListener listener;
    public TimePointSelectionPopWindow(Context context) {

        // The layout is inflated without a parent, so its size comes only from the measure done in
        // calculatePopPosition and the wrap-content settings below.
        contentView = LayoutInflater.from(context).inflate(R.layout.pop_time_point, null);
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);

        setContentView(contentView);
        //设置宽度
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(false);
//设置Pop窗体之外触摸可消失
        setOutsideTouchable(true);

//设置Pop窗体背景色
        setBackgroundDrawable(new BitmapDrawable());
//设置Pop窗体高宽
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);


        initRadioGroup(contentView);

    }

    public interface TimeSelectListener {

        void onTimePointSelected(int index);
    }

    /**
     * Returns screen x and y for the popup's top-left corner. The content is measured
     * unconstrained to learn its size. Example: on a 1920-pixel-high screen, an anchor at y 1700
     * with height 100 leaves 120 pixels below. A 300-pixel popup does not fit, so y becomes 1700 -
     * 300 = 1400; otherwise y would be 1800, just under the anchor. x is always screenWidth minus
     * the content width.
     */
    public static int[] calculatePopPosition(View anchorView, View contentView) {
        int[] windowPos = new int[2];
        final int anchorLoc[] = new int[2];
// 获取锚点View在屏幕上的左上角坐标位置
        anchorView.getLocationOnScreen(anchorLoc);
        final int anchorHeight = anchorView.getHeight();
// 获取屏幕的高宽
        final int screenHeight = ScreenUtils.getScreenHeight(anchorView.getContext());

        int screenWidth = ScreenUtils.getScreenWidth(anchorView.getContext());
// 测量contentView
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        final int contentHeight = contentView.getMeasuredHeight();
        final int contentWidth = contentView.getMeasuredWidth();


// 判断需要向上弹出还是向下弹出显示
        final boolean isNeedShowUp = (screenHeight - anchorLoc[1] - anchorHeight < contentHeight);

        if (isNeedShowUp) {
            windowPos[0] = screenWidth - contentWidth;
            windowPos[1] = anchorLoc[1] - contentHeight;
        } else {
            windowPos[0] = screenWidth - contentWidth;
            windowPos[1] = anchorLoc[1] + anchorHeight;
        }

        return windowPos;
    }

    public void dismissIfShowing() {
        if (isShowing()) {
            dismiss();
        }
    }
    public final void initRadioGroup(View view){

        radioGroup = view.findViewById(R.id.radioGropTime);

        // Button ids map to 0 normal, 1 morning, 2 noon and 3 afternoon. An unknown id reports 0
        // with no tracking event. Every branch ends by closing the popup.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    default:
                        if (listener != null) {
                            listener.onTimePointSelected(0);
                        }
                        break;
                    case R.id.checkBoxNormal:
                        if (listener != null) {
                            listener.onTimePointSelected(0);
                        }
                            EventTracker.onEvent("ST172");
                        break;
                    case R.id.checkBoxMorning:
                        if (listener != null) {
                            listener.onTimePointSelected(1);
                        }
                        EventTracker.onEvent("ST173");
                        break;

                    case R.id.checkBoxNoon:
                        if (listener != null) {
                            listener.onTimePointSelected(2);
                        }
                        EventTracker.onEvent("ST174");
                        break;
                    case R.id.checkBoxAfaternoon:
                        if (listener != null) {
                            listener.onTimePointSelected(3);
                        }
                        EventTracker.onEvent("ST175");
                        break;
                }
                dismissIfShowing();
            }
        });
    }
    /**
     * Indexes other than 1 to 3, including 0 and out-of-range values, select the normal button.
     * RadioGroup.check fires the checked-change listener when the checked id changes. That means
     * the selection callback, the tracking event and dismissIfShowing all run here too.
     */
    public void checkTimePoint(int timePoint){
        if (radioGroup != null) {

            int destId = R.id.checkBoxNormal;
            switch (timePoint) {
                case 1:
                    destId = R.id.checkBoxMorning;
                    break;
                case 2:
                    destId = R.id.checkBoxNoon;
                    break;
                case 3:
                    destId = R.id.checkBoxAfaternoon;
                    break;
            }
            radioGroup.check(destId);
        }
    }
    /**
     * 显示弹出式窗体
     */
    public void showAtView(View v) {
//        获取需要在其上方显示的控件的位置信息
        if (!isShowing()) {
            int[] location = TimePointSelectionPopWindow.calculatePopPosition(v, contentView);
            int padding = DisplayUtil.dpToPx(v.getContext(), 10);
            //        x,y：在屏幕上的x,y坐标
            location[0] = location[0] - padding;
            showAtLocation(v, Gravity.START | Gravity.TOP, location[0], location[1]);
        }
    }


    public void setOnTimeSelectListener(TimeSelectListener listener){
        this.listener = listener;
    }
}
