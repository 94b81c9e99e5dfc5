package com.dornenex.nutritionscale.business.community.communityfragment.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.base.BaseFragment;

/**
 * Base of the community fragments, which load lazily: onFragmentFirstVisible runs once, the first
 * time the fragment is both created and visible to the user, and onFragmentVisibleChange reports
 * every change of that visibility. Both only run once the view exists.
 */
public abstract class BaseCommunityFragment extends BaseFragment {

    public boolean isFirstVisible;
    public boolean isFragmentVisible;
    public View rootView;
    public ProgressDialog progressDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressDialog = new ProgressDialog(getActivity(), R.style.dialogStyle);
        progressDialog.setCancelable(false);
        initVariable();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the view exists the callbacks wait for onViewCreated.
        if (rootView == null) {
            return;
        }
        if (isFirstVisible && isVisibleToUser) {
            onFragmentFirstVisible();
            isFirstVisible = false;
        }
        if (isVisibleToUser) {
            onFragmentVisibleChange(true);
            isFragmentVisible = true;
            return;
        }
        if (isFragmentVisible) {
            isFragmentVisible = false;
            onFragmentVisibleChange(false);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = view;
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

    public void initVariable() {
        isFirstVisible = true;
        isFragmentVisible = false;
        rootView = null;
    }

    /**
     * Loads the fragment's data the first time it is shown.
     */
    public void onFragmentFirstVisible() {
    }

    public void onFragmentVisibleChange(boolean isVisible) {
    }

    /**
     * Closes the progress dialog 500 ms later, if it is showing.
     */
    public void hideDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    progressDialog.dismiss();
                }
            }, 500);
        }
    }
}
