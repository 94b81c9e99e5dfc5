/*
 * Shows a dialog at the bottom of the screen that lets the user pick one of two levels, 0 or 1,
 * and report it. initViews finds the views. initData then calls refreshView to mark the current
 * choice and set the texts, and bindClicks to attach the tap handlers. selectedLevel is the shared
 * state: row taps change it and highlightIcon marks the matching icon. A tap on confirm passes
 * selectedLevel to levelListener.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.business.recipe2.BaseDialog;

/*
 * 两个选项的单选对话框，从底部弹出
 */
public class ActivityLevelDialog extends BaseDialog {
    public String confirmText;
    public String contentText;
    public LinearLayout rootView;
    public LinearLayout level1Layout,level2Layout;
    public ImageView  level1Icon,level2Icon;
    public TextView titleView;
    public TextView confirmView;
    public LevelConfirmListener levelListener;
    /**
     * 0 stands for the first row and 1 for the second, so by default the second icon is marked on
     * the first refresh.
     */
    public int selectedLevel = 1;

    public ActivityLevelDialog(@NonNull Context context, int i) {
        super(context, i);

    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_select_pay;
    }

    @Override
    public void initViews() {
        rootView = findViewById(R.id.rootview);
        level1Layout = findViewById(R.id.ll_activity_level1);
        level2Layout = findViewById(R.id.ll_activity_level2);
        level1Icon = findViewById(R.id.iv_level1);
        level2Icon = findViewById(R.id.iv_level2);
        titleView = findViewById(R.id.tv_title);
        confirmView = findViewById(R.id.tv_confirm);
    }
    @Override
    public void initData() {
        UserPrefs.getInstance(context);
        refreshView();
        bindClicks();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // getWindow can return null, so the layout is only adjusted when a window exists.
        if(window != null){
            // Anchors the dialog to the bottom edge and stretches it to full width, while its
            // height follows the content.
            window.setGravity(Gravity.BOTTOM);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

    }

    /**
     * Values other than 0 and 1 leave the icons untouched, and an empty confirmText keeps the
     * current label. setContentText can run this before initViews; the null checks skip views not
     * yet found.
     */
    public final void refreshView() {
        if (selectedLevel==0){
            highlightIcon(level1Icon);
        }else if (selectedLevel==1){
            highlightIcon(level2Icon);
        }
        if (confirmView!=null && !TextUtils.isEmpty(confirmText)) {
            confirmView.setText(confirmText);
        }
        if (titleView!=null) {
            titleView.setText(StringUtils.format(contentText));
        }
    }
    /**
     * rootView, level1Layout, level2Layout and confirmView are used here without null checks, so
     * initViews must have run first.
     */
    public final void bindClicks() {


        // A tap on the root layout closes the dialog without reporting a choice.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        level1Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row tap only records and marks the choice; nothing reaches the listener until
                // confirm is tapped.
                selectedLevel = 0;
                highlightIcon(level1Icon);
            }
        });
        level2Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedLevel = 1;
                highlightIcon(level2Icon);
            }
        });


        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the row tapped last, or 1 if no row was tapped.
                levelListener.onLevelConfirmed(selectedLevel);
            }
        });
    }

    /**
     * Both icons are reset to the normal image before the given one is marked. Nothing happens
     * until initViews has found level1Icon.
     */
    public final void highlightIcon(ImageView iv) {
        if (level1Icon!=null) {
            level1Icon.setImageResource(R.mipmap.remind_add_ic_confirm_normal);
            level2Icon.setImageResource(R.mipmap.remind_add_ic_confirm_normal);
            iv.setImageResource(R.mipmap.remind_add_ic_confirm);
        }
    }

    /**
     * Stores the listener that the confirm handler calls; the handler reads the field on each tap,
     * so a replacement applies to later taps.
     */
    public void setOnRangeSelectListener(LevelConfirmListener listener) {
        this.levelListener = listener;
    }
    /**
     * Receives 0 for the first row and 1 for the second.
     */
    public interface LevelConfirmListener{
        void onLevelConfirmed(int level);
    }

    /**
     * Before initViews, titleView is null and the text is not shown yet; the refreshView call in
     * initData applies it later.
     */
    public void setContentText(String contentText) {
        this.contentText = contentText;
        refreshView();
    }
}
