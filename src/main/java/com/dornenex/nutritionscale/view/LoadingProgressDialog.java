/*
 * Shows a full-screen loading layout on a transparent window background; the back key can cancel
 * it but touches outside it cannot.
 */
package com.dornenex.nutritionscale.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.dornenex.nutritionscale.R;

public class LoadingProgressDialog extends Dialog {
    public Context context;

    public LoadingProgressDialog(Context context) {
        super(context);
        this.context = context;
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(false);
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        try {
            // -1 is MATCH_PARENT for both sides; if inflation or setup throws, the trace is
            // printed and the dialog stays without this content.
            this.setContentView(LayoutInflater.from(this.context).inflate(R.layout.layout_progress_dialog, null), new LinearLayout.LayoutParams(-1, -1));
            this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            this.setupViews();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // Nothing extra to set up.
    public final void setupViews() {
    }
}
