/*
 * Shows a choice dialog anchored at the bottom of the screen with three actions: shooting, picking
 * from the phone album and cancel. Callers create it through getInstance, may register an
 * OnItemClickListener, and then show it. ButterKnife binds the three views when the view is
 * created and releases them when it is destroyed. Every choice dismisses the dialog, and the two
 * non-cancel choices first notify the listener if one is set.
 */
package com.dornenex.nutritionscale.ui.community.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornenex.nutritionscale.R;
import com.mylhyl.circledialog.BaseCircleDialog;

public class DialogClockIn extends BaseCircleDialog {

    @Bind(R.id.tv_select_from_your_phone_album)
    TextView tvSelectFromYourPhoneAlbum;
    @Bind(R.id.tv_cancel)
    TextView tvCancel;
    @Bind(R.id.ll_shooting)
    LinearLayout llShooting;
    private OnItemClickListener onItemClickListener;

    /**
     * Back presses and touches outside the dialog are both turned off, so inside the dialog only
     * its options close it.
     */
    public static DialogClockIn getInstance() {
        DialogClockIn dialog = new DialogClockIn();
        dialog.setCanceledBack(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setGravity(Gravity.BOTTOM);
        dialog.setWidth(1.0f);
        return dialog;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.dialog_clock_in, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding runs on the view the base class returns, so the bound fields are null before
        // this point and again after onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({R.id.ll_shooting, R.id.tv_select_from_your_phone_album, R.id.tv_cancel})
    public void onViewClicked(View view) {
        // An id other than the three listed ones matches no case and leaves the dialog open.
        switch (view.getId()) {
            case R.id.ll_shooting:
                // The listener is optional; without one the choice still closes the dialog.
                if (onItemClickListener != null) {
                    onItemClickListener.onShootingClick();
                }
                dismiss();
                break;
            case R.id.tv_select_from_your_phone_album:
                if (onItemClickListener != null) {
                    onItemClickListener.onSelectFromYourPhoneAlbumClick();
                }
                dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    public interface OnItemClickListener {
        void onShootingClick();

        void onSelectFromYourPhoneAlbumClick();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
