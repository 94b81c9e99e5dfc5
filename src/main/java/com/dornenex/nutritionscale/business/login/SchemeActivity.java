/*
 * Relaunches the app through its own launcher intent as soon as this activity is created, with a
 * custom transition, then finishes itself.
 */
package com.dornenex.nutritionscale.business.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.dornenex.nutritionscale.R;

public class SchemeActivity extends Activity {

    private void restartApp() {
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        startActivity(intent);
        // Must follow startActivity so the animation applies to that transition.
        overridePendingTransition(R.anim.push_bottom_in, R.anim.push_left_out_al);
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        restartApp();
    }
}
