/*
 * Relaunches the app through its package launch intent with a slide animation, then closes itself.
 */
package com.dornenex.nutritionscale.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import androidx.annotation.Nullable;

import com.dornenex.nutritionscale.R;

public class SchemeActivity extends Activity {


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startSplash();
    }

    private void startSplash() {
        startActivity(getPackageManager().getLaunchIntentForPackage(getPackageName()));
        // overridePendingTransition applies to the startActivity call just before it, so it must
        // follow that call.
        overridePendingTransition(R.anim.push_bottom_in, R.anim.push_left_out_al);
        finish();
    }
}
