package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Asks a user without a weight how to get one: weigh on the scale (confirm) or type it in.
 */
public class MeasureChoiceDialog extends Dialog {

    public interface OnChoiceListener {
        void onChoice(Dialog dialog, boolean confirm);
    }

    public final OnChoiceListener listener;
    public Button measureButton;
    public Button manualButton;

    public MeasureChoiceDialog(Context context, int theme, OnChoiceListener listener) {
        super(context, theme);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(0xFFFFFFFF);
        TextView message = new TextView(context);
        message.setText("还没有体重数据，请先上秤测量或手动记录体重");
        message.setGravity(Gravity.CENTER);
        root.addView(message);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        manualButton = new Button(context);
        manualButton.setText("手动记录");
        measureButton = new Button(context);
        measureButton.setText("上秤测量");
        buttons.addView(manualButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(measureButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        setContentView(root);
        measureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onChoice(MeasureChoiceDialog.this, true);
            }
        });
        manualButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onChoice(MeasureChoiceDialog.this, false);
            }
        });
    }
}
