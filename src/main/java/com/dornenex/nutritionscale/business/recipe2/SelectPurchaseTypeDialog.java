/*
 * A bottom dialog that lets the user pick one of two options and hands the choice to a
 * ConfirmListener. selectedType holds the choice as 0 or 1. Tapping an option row updates it and
 * the check icons, and confirm passes it to the listener without dismissing the dialog. updateView
 * syncs the icons, button label and title from fields, so setTitleText works both before and after
 * the views exist.
 */
package com.dornenex.nutritionscale.business.recipe2;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dornenex.nutritionscale.R;

import unnamed.StringUtils;
import unnamed.UserPrefs;

public class SelectPurchaseTypeDialog extends BaseDialog {
    /**
     * Starts at 1, so the second option is shown as checked when the dialog opens.
     */
    public int selectedType = 1;
    public LinearLayout rootView;
    public LinearLayout levelOneLayout;
    public LinearLayout levelTwoLayout;
    public ImageView levelOneIcon;
    public ImageView levelTwoIcon;
    public TextView confirmButton;
    public String confirmLabel;
    public String title;
    public TextView titleView;

    public SelectPurchaseTypeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public SelectPurchaseTypeDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_select_pay;
    }

    @Override
    public void initData() {
        UserPrefs.with(context);
        // Runs after initViews has bound the widgets, so a title set earlier through setTitleText
        // is applied here.
        updateView();

        bindListeners();
    }

    @Override
    public void initViews() {
        rootView = findViewById(R.id.rootview);
        levelOneLayout = findViewById(R.id.ll_activity_level1);
        levelTwoLayout = findViewById(R.id.ll_activity_level2);
        levelOneIcon = findViewById(R.id.iv_level1);
        levelTwoIcon = findViewById(R.id.iv_level2);
        titleView = findViewById(R.id.tv_title);
        confirmButton = findViewById(R.id.tv_confirm);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base onCreate has already sized the window to full screen. These calls must follow
        // it to replace that with full width (-1 is MATCH_PARENT) and wrapped height (-2 is
        // WRAP_CONTENT), anchored at the bottom.
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(-1, -2);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    public final void updateView() {
        // Values other than 0 and 1 leave both icons as the layout defines them.
        if (selectedType == 0) {
            highlightIcon(levelOneIcon);
        } else if (selectedType == 1) {
            highlightIcon(levelTwoIcon);
        }
        // An empty or null label keeps the button text from the layout.
        if (!TextUtils.isEmpty(confirmLabel))
            confirmButton.setText(confirmLabel);

        if (titleView != null) {
            titleView.setText(StringUtils.nullToEmpty(title));
        }
    }

    public final void bindListeners() {
        // A tap on the root view that no clickable child consumes dismisses the dialog.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectPurchaseTypeDialog.this.dismiss();
            }
        });
        levelOneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedType = 0;
                highlightIcon(levelOneIcon);
            }
        });
        levelTwoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedType = 1;
                highlightIcon(levelTwoIcon);
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectListener must be set through setOnRangeSelectListener before this tap; the
                // dialog stays open, so closing it is left to the listener.
                selectListener.onConfirm(selectedType);
            }
        });
    }

    public final void highlightIcon(ImageView icon) {
        // Only levelOneIcon is checked, on the basis that initViews binds both icons together;
        // before onCreate both are null and nothing changes. Resetting both icons first leaves
        // exactly one shown as checked.
        if (levelOneIcon != null) {
            levelOneIcon.setImageResource(R.mipmap.remind_add_ic_confirm_normal);
            levelTwoIcon.setImageResource(R.mipmap.remind_add_ic_confirm_normal);
            icon.setImageResource(R.mipmap.remind_add_ic_confirm);
        }
    }

    public ConfirmListener selectListener;

    public void setOnRangeSelectListener(ConfirmListener selectListener) {
        this.selectListener = selectListener;
    }

    public interface ConfirmListener {
        void onConfirm(int selectedType);
    }

    /**
     * Example: if called before show(), the title is stored, updateView skips every widget because
     * none is bound yet, and initData applies it later; if called after show(), the text changes
     * at once.
     */
    public void setTitleText(String title) {
        this.title = title;
        updateView();
    }
}
