package com.dornenex.nutritionscale.utils;

import android.content.Context;
import android.widget.Toast;

import com.dornenex.nutritionscale.BaseApplication;

/**
 * Short and long toasts; showShort without a context shows through the application.
 */
public class ToastUtil {

    public static void show(Context context, CharSequence text) {
        if (context == null || text == null) return;
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(CharSequence text) {
        show(BaseApplication.getInstance(), text);
    }
}
