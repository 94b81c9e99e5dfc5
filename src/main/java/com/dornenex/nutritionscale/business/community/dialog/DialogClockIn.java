/*
 * A bottom dialog that offers taking a photo, picking from the album, or cancelling. A caller
 * obtains it from getInstance, sets an OnItemClickListener, and the dialog reports the chosen row
 * and then dismisses itself. The layout is inflated in createView, ButterKnife binds it in
 * onCreateView and unbinds it in onDestroyView, and one click handler switches on the view id.
 */
package com.dornenex.nutritionscale.business.community.dialog;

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

/**
 * 打卡图片底部列表动画底部弹出文件
 */
public class DialogClockIn extends BaseCircleDialog {

    @Bind(R.id.ll_shooting)
    public LinearLayout llShooting;
    @Bind(R.id.tv_select_from_your_phone_album)
    public TextView tvSelectFromYourPhoneAlbum;
    @Bind(R.id.tv_cancel)
    public TextView tvCancel;

    public OnItemClickListener onItemClickListener;

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.dialog_clock_in, container, false);
    }

    /**
     * Back presses and outside taps cannot close the dialog, so the user must pick one of the
     * three rows; it sits at the bottom and spans the whole screen width (fraction 1.0).
     */
    public static DialogClockIn getInstance() {
        DialogClockIn dialog = new DialogClockIn();
        dialog.setCanceledBack(false);//screen back no cancel
        dialog.setCanceledOnTouchOutside(false);
        dialog.setGravity(Gravity.BOTTOM);
        dialog.setWidth(1.0f);//full screen width
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must follow super.onCreateView because the @Bind fields are resolved inside the
        // view it returns.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the view fields are null until the next onCreateView, so nothing should touch
        // them between the two.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.ll_shooting, R.id.tv_select_from_your_phone_album, R.id.tv_cancel})
    public void onViewClicked(View view) {
        // Shooting and album notify the listener only when one is set, but they dismiss in either
        // case; cancel only dismisses, so the caller receives no callback for it.
        switch (view.getId()) {
            case R.id.ll_shooting:
                if (onItemClickListener != null) {
                    onItemClickListener.onShootSelected();
                }
                this.dismiss();
                break;
            case R.id.tv_select_from_your_phone_album:
                if (onItemClickListener != null) {
                    onItemClickListener.onAlbumSelected();
                }
                this.dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Either callback runs before the dialog is dismissed.
     */
    public interface OnItemClickListener {

        void onShootSelected();

        void onAlbumSelected();
    }
}
