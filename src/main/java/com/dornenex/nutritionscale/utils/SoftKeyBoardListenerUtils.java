/*
 * Detects the soft keyboard showing or hiding by watching the visible height of the window's decor
 * view on each global layout pass. The first pass only records the height. Later passes compare
 * the new height with the stored one and report a shrink of more than 200 pixels as shown, or a
 * growth of more than 200 as hidden, passing the difference, then store the new height.
 * setListener is the entry point: it builds an instance, whose constructor registers the layout
 * listener, then attaches the callback.
 */
package com.dornenex.nutritionscale.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 软键盘显示与隐藏监听
 */
public class SoftKeyBoardListenerUtils {
    private View rootView;//activity的根视图
    /**
     * Zero means no height has been recorded yet; the first layout pass fills it.
     */
    int rootViewVisibleHeight;//纪录根视图的显示高度
    private OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener;

    public SoftKeyBoardListenerUtils(Activity activity) {

        // 获取activity的根视图
        rootView = activity.getWindow().getDecorView();
        // 监听视图树中全局布局发生改变或者视图树中的某个视图的可视状态发生改变
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {   // 当系统推出键盘或者软件盘键时该方法都会被系统调用，所以这里面应该进行一些防范判断
                // 视图树中全局布局发生改变之后,各视图的位置会发生改变
                // 获取当前根视图在屏幕上显示的大小
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();
                if (rootViewVisibleHeight == 0) {
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }
                // 根视图显示高度没有变化,可以看作软键盘显示/隐藏状态没有改变
                if (rootViewVisibleHeight == visibleHeight) {
                    return;
                }

                // 根视图显示高度变小超过200,可以看作软键盘显示了
                if (rootViewVisibleHeight - visibleHeight > 200) {
                    if (onSoftKeyBoardChangeListener != null) {
                        onSoftKeyBoardChangeListener.keyBoardShow(rootViewVisibleHeight - visibleHeight);
                    }
                    // The height is stored only when a change is reported, so smaller steps add
                    // up. Example: 1000 then 900 stores nothing, then 750 reports a show of 250.
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }


                // 根视图显示高度变大超过200,可以看作软键盘隐藏了
                if (visibleHeight - rootViewVisibleHeight > 200) {

                    if (onSoftKeyBoardChangeListener != null) {
                        onSoftKeyBoardChangeListener.keyBoardHide(visibleHeight - rootViewVisibleHeight);
                    }
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }


            }
        });

    }

    private void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
        this.onSoftKeyBoardChangeListener = onSoftKeyBoardChangeListener;
    }

    /**
     * No handle to the instance is returned, so callers cannot change or detach its callback
     * later.
     */
    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener softKeyBoardChangeListener) {
        SoftKeyBoardListenerUtils softKeyBoardListener = new SoftKeyBoardListenerUtils(activity);
        softKeyBoardListener.setOnSoftKeyBoardChangeListener(softKeyBoardChangeListener);
    }


    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

}
