/*
 * Base activity that wires up the status bar, the event bus and key forwarding around the
 * lifecycle. onCreate records the context, registers with EventBusHelper and, if
 * isStatusBarEnabled allows, builds a StatusBarManager. onDestroy undoes all three. Key presses go
 * to each attached fragment that implements KeyEventHandler before the normal handling runs.
 */
package com.dornenex.nutritionscale.mvp.b2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dornenex.nutritionscale.R;

import java.util.List;

import unnamed.EventBusHelper;
import unnamed.KeyEventHandler;
import unnamed.StatusBarManager;

/**
 * 基础Activity
 */
public class BaseActivity extends ToolbarActivity {
    /**
     * Set in onCreate and nulled in onDestroy, so it is only valid between those two callbacks.
     */
    public Context context;
    /**
     * Stays null when isStatusBarEnabled returns false, which is why onDestroy checks it before
     * calling release.
     */
    public StatusBarManager statusBar;

    /**
     * Subclasses override this to return false and skip all status bar setup.
     */
    public boolean isStatusBarEnabled() {
        return true;
    }

    public void initStatusBar() {
        statusBar = StatusBarManager.with(this);
        statusBar.init();
        setStatusBarStyle();
    }


    /**
     * Both branches give a white, opaque bar. Where dark font is not supported, a 0.2f alpha
     * darkening keeps dark text readable instead.
     */
    public void setStatusBarStyle() {
        if (StatusBarManager.isDarkFontSupported()) {
            statusBar.setDarkFont(true);
            statusBar.setBarColor(R.color.white);
            statusBar.setTranslucent(false);
            // init runs again after the settings change so that they are applied.
            statusBar.init();
        } else {
            statusBar.setAlphaDarkFont(true, 0.2f);
            statusBar.setBarColor(R.color.white);
            statusBar.setTranslucent(false);
            statusBar.init();
        }

    }


    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        // Registration here is paired with unregister in onDestroy, so each instance stays on the
        // bus only while it is alive.
        EventBusHelper.getInstance().register(this);
        if (isStatusBarEnabled()) {
            initStatusBar();
        }
    }

    @Override
    public void onDestroy() {
        if (statusBar != null) {
            statusBar.release();
        }
        super.onDestroy();
        EventBusHelper.getInstance().unregister(this);
        this.context = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Each KeyEventHandler fragment sees the key, but its result is ignored and the super call
        // below always decides the return value.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof KeyEventHandler) {
                ((KeyEventHandler) fragment).handleKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls return the newest one, not the
        // launch intent.
        setIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        isStatusBarEnabled();
        super.onResume();
    }


    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        super.startActivityForResult(intent, requestCode, options);

    }

}
