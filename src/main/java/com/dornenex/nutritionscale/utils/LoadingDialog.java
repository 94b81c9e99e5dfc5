/*
 * Builds a loading dialog from the mdroid_load_dialog layout with an optional tip message, styled
 * by dialogStyle and returned unshown for the caller to show and dismiss.
 */
package com.dornenex.nutritionscale.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornenex.nutritionscale.R;

public class LoadingDialog {

    public static Dialog createLoadingDialog(Context context, String msg) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.mdroid_load_dialog, null);

        TextView tipTextView = (TextView) v.findViewById(R.id.tipTextView);

        // Null or empty text leaves the tip view at whatever visibility the layout defines.
        if (msg != null && !"".equals(msg)) {
            tipTextView.setText(msg);
            tipTextView.setVisibility(View.VISIBLE);
        }

        Dialog loadingDialog = new Dialog(context, R.style.dialogStyle);
        // The back key may cancel the dialog, but touches outside it don't.
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setContentView(v, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        return loadingDialog;
    }
}
