/*
 * Activity that only inflates activity_show_original_picture as its content view, and sets up no
 * other state or behavior.
 */
package com.dornenex.nutritionscale.ui.activity;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;

import com.dornenex.nutritionscale.R;

public class ShowOriginalPicture extends AppCompatActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_original_picture);
    }

}
