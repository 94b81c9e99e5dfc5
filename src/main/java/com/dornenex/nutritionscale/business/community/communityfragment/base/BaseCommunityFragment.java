/*
 * Base community fragment that turns setUserVisibleHint and onViewCreated into two hooks,
 * onFragmentFirstVisible and onFragmentVisibleChange, which run only once a root view has been
 * stored. initVariable resets the shared flags in both onCreate and onDestroy, so the
 * first-visible hook can fire again after the fragment is recreated. The class also owns a
 * progress dialog whose dismissal is delayed through a main-looper handler, and a loading dialog
 * built from an inflated layout. It places a badge over a given view and decides its visibility
 * from code values stored through SPUtil.
 */
package com.dornenex.nutritionscale.business.community.communityfragment.base;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.itingchunyu.badgeview.BadgeTextView;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.base.BaseFragment;
import com.dornenex.nutritionscale.utils.SPUtil;

public abstract class BaseCommunityFragment extends BaseFragment {

    /**
     * Stays true until the first-visible hook has run; initVariable sets it back to true.
     */
    private boolean isFirstVisible;
    private boolean isFragmentVisible;
    private boolean isReuseView;

    private View rootView;
    private ProgressDialog mProgressDialog;
    private Dialog loadingDialog;
    private final Handler mDismissHandler = new Handler(Looper.getMainLooper());

    /*
     * 设置是否使用 view 的复用，默认开启
     * */
    protected void reuseView(boolean isReuse) {
        isReuseView = isReuse;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Hints that arrive before onViewCreated are dropped here; onViewCreated replays the
        // current hint, so no hook ever runs without a view.
        if (rootView == null) {
            return;
        }

        // The first-visible hook runs before the visible-change hook on the same hint, and both
        // run in that order in onViewCreated too.
        if (isFirstVisible && isVisibleToUser) {
            onFragmentFirstVisible();
            isFirstVisible = false;
        }

        if (isVisibleToUser) {
            onFragmentVisibleChange(true);
            isFragmentVisible = true;
            return;
        }
        // A false hint reports a change only if true was reported before, so a hide before any
        // show, or a repeated hide, gives no callback.
        if (isFragmentVisible) {
            isFragmentVisible = false;
            onFragmentVisibleChange(false);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in onCreate, so showDialog and hideDialog called before onCreate find a null
        // dialog and do nothing.
        mProgressDialog = new ProgressDialog(getActivity(), R.style.dialogStyle);
        mProgressDialog.setCancelable(false);
        initVariable();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Only the first view is stored; rootView is cleared only in onDestroy, so a later
        // onViewCreated on the same instance replays no hooks.
        if (rootView == null) {
            rootView = view;
            // 如果 setUserVisibleHint() 在 rootView 创建前调用时，那么
            // 就等到rootView创建完后才回调 onFragmentVisibleChange(true)
            // 保证 onFragmentVisibleChange()的回调发生在 onViewCreated()  之后
            if (getUserVisibleHint()) {
                if (isFirstVisible) {
                    onFragmentFirstVisible();
                    isFirstVisible = false;
                }
                onFragmentVisibleChange(true);
                isFragmentVisible = true;
            }
        }
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        initVariable();
        super.onDestroy();
    }

    private void initVariable() {
        isFirstVisible = true;
        isFragmentVisible = false;
        rootView = null;
        isReuseView = true;
    }

    /*
     * 在这里实现Fragment数据的缓加载.
     */
    protected void onFragmentFirstVisible() {

    }

    /*
     * 在这里实现显示或者隐藏状态时的逻辑
     * @param isVisible 当前 Fragment 是否可见
     */
    protected void onFragmentVisibleChange(boolean isVisible) {

    }

    protected boolean isFragmentVisible() {
        return isFragmentVisible;
    }

    public void hideDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            // Dismissal happens 500 ms later. A showDialog call within that window cancels
            // the pending dismiss.
            mDismissHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mProgressDialog.dismiss();
                }
            }, 500);
        }
    }

    public void showDialog(String msg) {
        // A null token clears every pending dismiss on this handler; if the dialog is still
        // showing, its message is left unchanged.
        mDismissHandler.removeCallbacksAndMessages(null);
        if (mProgressDialog != null && !mProgressDialog.isShowing()) {
            mProgressDialog.setMessage(msg);
            mProgressDialog.show();
        }
    }

    /**
     * 功  能：显示加载对话框
     **/
    protected void showLoading(String message) {
        View loadView = LayoutInflater.from(getContext()).inflate(R.layout.mdroid_load_dialog, null);
        TextView tipTextView = (TextView) loadView.findViewById(R.id.tipTextView);
        // With a null or empty message, the tip keeps the visibility set in the layout.
        if (message != null && !"".equals(message)) {
            tipTextView.setText(message);
            tipTextView.setVisibility(View.VISIBLE);
        }
        // The dialog is created once; each call sets the freshly inflated view as its content.
        if (loadingDialog == null) {
            loadingDialog = new Dialog(getContext(), R.style.dialogStyle);
            loadingDialog.setCancelable(true);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        loadingDialog.setContentView(loadView, params);
        loadingDialog.show();
    }

    /**
     * 功  能：关闭加载对话框
     **/
    protected void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    protected BadgeTextView mBadgeTextView;

    //显示数量的view
    @Override
    public void initBadge(View message, int topPadding, int rightPadding) {
        mBadgeTextView = new BadgeTextView(getContext());
        //设置提示数字 或者 红点
        mBadgeTextView.setBadgeCount(0);
        //设置具体那个view上显示 提醒消息
        mBadgeTextView.setTargetView(message);
        //设置 红点或者提示消息的间距
        mBadgeTextView.setmDefaultTopPadding(topPadding);
        mBadgeTextView.setmDefaultRightPadding(rightPadding);
        mBadgeTextView.setVisibility(View.GONE);

        // The badge starts hidden and turns visible when any of code0 to code3 equals its own
        // index, for example code2 stored as 2; the default of -1 keeps it hidden.
        int code0 = (int) SPUtil.get(getContext(), "code0", -1);
        int code1 = (int) SPUtil.get(getContext(), "code1", -1);
        int code2 = (int) SPUtil.get(getContext(), "code2", -1);
        int code3 = (int) SPUtil.get(getContext(), "code3", -1);
        int code4 = (int) SPUtil.get(getContext(), "code4", -1);
        int code5 = (int) SPUtil.get(getContext(), "code5", -1);
        if (code0 == 0 || code1 == 1 || code2 == 2 || code3 == 3) {
            if (mBadgeTextView.getVisibility() == View.GONE)
                mBadgeTextView.setVisibility(View.VISIBLE);

        }

    }

    // 显示提醒
    @Override
    public void showBadge() {

        if (mBadgeTextView == null) return;
        // In every case the badge ends this method visible, whatever the stored codes hold.
        mBadgeTextView.setVisibility(View.GONE);
        if (mBadgeTextView.getVisibility() == View.GONE)
            mBadgeTextView.setVisibility(View.VISIBLE);

    }

    @Override
    public void hideBadge() {

        if (mBadgeTextView == null) return;
        mBadgeTextView.setVisibility(View.VISIBLE);

        // Same rule as initBadge: the badge is visible when any of code0 to code3 matches its
        // index, and otherwise it is hidden.
        int code0 = (int) SPUtil.get(getContext(), "code0", -1);
        int code1 = (int) SPUtil.get(getContext(), "code1", -1);
        int code2 = (int) SPUtil.get(getContext(), "code2", -1);
        int code3 = (int) SPUtil.get(getContext(), "code3", -1);
        int code4 = (int) SPUtil.get(getContext(), "code4", -1);
        int code5 = (int) SPUtil.get(getContext(), "code5", -1);
        if (code0 == 0 || code1 == 1 || code2 == 2 || code3 == 3) {
            if (mBadgeTextView.getVisibility() == View.GONE)
                mBadgeTextView.setVisibility(View.VISIBLE);
        } else {
            mBadgeTextView.setVisibility(View.GONE);
        }
    }
}
