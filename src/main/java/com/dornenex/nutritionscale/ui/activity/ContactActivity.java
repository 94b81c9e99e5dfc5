/*
 * Shows contact details in two edit fields and copies a field's text to the system clipboard when
 * it is long-pressed. findViews binds the views, init sets up the title bar and fetches the
 * clipboard service, and setListeners attaches the long-press handlers. Those handlers use that
 * clipboard reference, so init must have run before any long press. The back layout finishes the
 * activity, and onDestroy releases the bindings.
 */
package com.dornenex.nutritionscale.ui.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.ui.BaseActivity;

/**
 * Description: 联系方式，微信号、QQ号，并长按复制
 */
public class ContactActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.layout_back)
    LinearLayout layoutBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.etQQ)
    EditText etQQ;
    @Bind(R.id.etWeChat)
    EditText etWeChat;
    @Bind(R.id.layout_right)
    LinearLayout layoutRight;

    private ClipboardManager cm;//复制


    @Override
    protected void findViews() {
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact;
    }

    @Override
    protected void init() {
        ivBack.setVisibility(View.VISIBLE);
        layoutBack.setVisibility(View.VISIBLE);
        tvTitle.setText("联系方式");
        layoutRight.setVisibility(View.GONE);

        // Kept in cm for both listeners so each press reuses the same service reference.
        cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
    }

    @Override
    protected void setListeners() {
        etWeChat.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Log.e("长按", "***长按微信***");

                // Copies whatever the field holds at that moment, including user edits or an empty
                // string.
                cm.setText(etWeChat.getText().toString());
                // Returning false leaves the long press unconsumed, so the EditText's own
                // long-press handling still runs after the copy.
                return false;
            }
        });
        etQQ.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Log.e("长按", "***长按QQ***");
                cm.setText(etQQ.getText().toString());
                return false;
            }
        });
    }

    @OnClick(R.id.layout_back)
    public void onClick(View view) {
        // The binder passes the layout_back view itself, so this check holds for every click it
        // routes here.
        if (view.getId() == R.id.layout_back) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the bound fields before the base teardown so the finished activity no longer
        // references its views.
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
