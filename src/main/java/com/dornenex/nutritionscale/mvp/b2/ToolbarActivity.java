/*
 * Activity that shows its title in a custom toolbar TextView instead of the system title.
 * initToolbar runs in onPostCreate, after the subclass has set its layout. Titles set before then
 * are kept in title and applied once titleView is found. Every setTitle call ends in the
 * CharSequence overload.
 */
package com.dornenex.nutritionscale.mvp.b2;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dornenex.nutritionscale.R;

import unnamed.StringUtils;
import unnamed.ToolbarHelper;

/**
 * 自定义toolbarActivity
 */
public class ToolbarActivity extends AppCompatActivity {
    /**
     * Stays null when the layout has no app_toolbar or toolbars are disabled; setTitle then only
     * stores the text.
     */
    public TextView titleView;
    /**
     * Last title set, kept so onPostCreate can re-apply a title that was set before titleView
     * existed.
     */
    public String title;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                // The toolbar's home button behaves like the back key.
                onBackPressed();
                return true;
            }

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * 初始化toolbar后重新设置已保存的标题
     */
    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        initToolbar();
        // Re-applies a title set during onCreate, such as from initView, now that titleView
        // exists.
        if (!StringUtils.isEmpty(title)) {
            setTitle(title);
        }
    }

    @Override
    public void setTitle(int resId) {
        // Resolves the resource, then goes through the CharSequence overload so the custom view is
        // used.
        setTitle(getString(resId));
    }

    public boolean isToolbarEnabled() {
        return true;
    }

    public void initToolbar() {
        Toolbar toolbar = findViewById(R.id.app_toolbar);
        // Without a toolbar, titleView stays null and ToolbarHelper is never called.
        if (toolbar == null || !isToolbarEnabled()) {
            return;
        }
        titleView = findViewById(R.id.app_toolbar_title);
        ToolbarHelper.setup(this, toolbar);
    }

    /**
     * 标题显示在titleView中，系统标题置空
     */
    @Override
    public void setTitle(CharSequence charSequence) {
        // Clearing the system title stops it from showing next to the custom titleView.
        super.setTitle("");
        if (titleView != null) {
            titleView.setText(charSequence);
            // A TextView with marquee ellipsizing needs to be selected and focused before it
            // scrolls.
            titleView.setSelected(true);
            titleView.requestFocus();
        }
        // A null title is stored as an empty string before normalizing, so title is never built
        // from null.
        title = StringUtils.normalize(charSequence != null ? charSequence.toString() : "");
    }
}
