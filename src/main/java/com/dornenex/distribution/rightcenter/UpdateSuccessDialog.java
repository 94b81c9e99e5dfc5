/*
 * Centred dialog fragment that RightsCenterActivity shows after an upgrade, with an OK text that
 * closes it and then notifies the registered OnSuccessCallback. onCreate sets the style before the
 * dialog exists, onCreateDialog centres the window, and onViewCreated wires the button and
 * captures the hint view. setTextHint works only after onViewCreated, because textHint is null
 * before then, so the dialog must be shown first.
 */
package com.dornenex.distribution.rightcenter;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.dornenex.nutritionscale.R;

public class UpdateSuccessDialog extends DialogFragment {
    public OnSuccessCallback onCallback;
    public TextView textHint;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.App_tools_dialog_slide_bottom);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.rights_center_dialog_update_success, container, false);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView textView = view.findViewById(R.id.distribution_rights_center_id_ok);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // An exception from dismiss is only printed, so the callback below still runs.
                    dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (onCallback != null) {
                    onCallback.onConfirmed();
                }
            }
        });
        textHint = view.findViewById(R.id.rights_center_id_update_success_hint);
    }

    public void setOnCallback(OnSuccessCallback onCallback) {
        this.onCallback = onCallback;
    }

    /**
     * Does nothing before the view exists, or for levels other than 2 and 3; in those cases the
     * layout's own hint text stays.
     */
    public void setTextHint(int level) {
        if (this.textHint != null) {
            if (level == 2) {
                this.textHint.setText("恭喜您已升级为高级代理，升级到运营商将会有更多的福利哦，快去做任务升级吧！");
            } else if (level == 3) {
                this.textHint.setText("恭喜您已升级为运营商，接下来您将获得更多福利！");
            }
        }
    }

    /**
     * 确定回调
     */
    public interface OnSuccessCallback {
        void onConfirmed();
    }
}
