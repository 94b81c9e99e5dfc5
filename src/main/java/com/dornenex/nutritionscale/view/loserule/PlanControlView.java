/*
 * Hosts the weight-plan card: it inflates a layout holding the ruler, a pointer, the weight
 * labels, a status line and a share area, and wires them together. updateData converts the weights
 * for display, fills the labels, hands the values to the ruler and redraws it. The ruler's draw
 * then calls back with the progress end, and the listener moves the pointer and the current-weight
 * label so both are centred on that point. Taps on the share area go to the ShareCallback when one
 * is set.
 */
package com.dornenex.nutritionscale.view.loserule;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dornenex.nutritionscale.R;

import unnamed.LogUtils;
import unnamed.UnitFormatter;
import unnamed.UserPrefs;
import unnamed.WeightChangeListener;

public class PlanControlView extends RelativeLayout {

    public Context context;

    public LosePlanView losePlanView;
    public PointerView pointerView;

    public TextView newWeightText;
    public TextView initWeightText;
    public TextView targetWeightText;
    public LinearLayout newWeightLayout;

    public TextView statusText;

    public RelativeLayout shareLayout;
    public TextView periodDayText;

    public TextView unitText;

    public ShareCallback shareCallback;


    public PlanControlView(@NonNull Context context) {
        super(context);
        initView(context,null);
    }

    public PlanControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context,attrs);
    }

    public final void initView(Context context, AttributeSet attributeSet) {
        this.context = context;
        // The inflated layout is attached to this view, so each findViewById below must find its
        // id in that layout.
        View view = inflate(context, R.layout.layout_rule, this);
        losePlanView = view.findViewById(R.id.rule_view);
        pointerView = view.findViewById(R.id.pointer_view);
        newWeightText = view.findViewById(R.id.tv_new_weigh);
        initWeightText = view.findViewById(R.id.tv_init);
        targetWeightText = view.findViewById(R.id.tv_target);
        newWeightLayout = view.findViewById(R.id.lin_new_weight);
        statusText = view.findViewById(R.id.tv_status);
        shareLayout = view.findViewById(R.id.rel_share);
        periodDayText = view.findViewById(R.id.tv_period_day);
        unitText = view.findViewById(R.id.tv_rule_unit);
        // Runs during the ruler's draw; each child is placed with layout() directly, centred on
        // the x of the progress end in this view's coordinates, which relies on their measured
        // sizes already being known.
        losePlanView.setChangeListener(new WeightChangeListener() {
            @Override
            public void onChange(int startX, int padding, int totalLenth, float eachPosition) {
                // Ruler x plus track start plus progress length gives the centre; with ruler x 40,
                // startX 28, progress 470 and a 30 px pointer, the pointer spans 523 to 553.
                int weighViewLeft = (int) losePlanView.getX() + startX + (int) eachPosition - pointerView.getMeasuredWidth() / 2;
                // Only the horizontal position changes; the top is kept where it already is.
                int weighViewTop = (int) pointerView.getY();
                int weighViewRight = (int) losePlanView.getX() + startX + (int) eachPosition + pointerView.getMeasuredWidth() / 2;
                int weighViewBottom = pointerView.getTop() + pointerView.getMeasuredHeight();
                pointerView.layout(weighViewLeft, weighViewTop, weighViewRight, weighViewBottom);

                int newWeightLayoutLeft = (int) losePlanView.getX() + startX + (int) eachPosition - newWeightLayout.getMeasuredWidth() / 2;
                int newWeightLayoutTop = (int) newWeightLayout.getY();
                int newWeightLayoutRight = startX + (int) losePlanView.getX() + (int) eachPosition + newWeightLayout.getMeasuredWidth() / 2;
                int newWeightLayoutBottom = newWeightLayout.getTop() + newWeightLayout.getMeasuredHeight();

                newWeightLayout.layout(newWeightLayoutLeft, newWeightLayoutTop, newWeightLayoutRight, newWeightLayoutBottom);
            }
        });
        shareLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is optional, so clicks before setShareClickCallBack do nothing.
                if (null != shareCallback) {
                    shareCallback.share(v);
                }
            }
        });
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    public void updateData(float currentWeight, float initWeigh, float targetWeight, int days, int status, int loseFailedReason) {
        LogUtils.log("dev_ currWeigh = " + currentWeight + " initWeigh = " + initWeigh);

        UserPrefs prefs = UserPrefs.getInstance(context);
        String weightUnit = UnitFormatter.getUnitName(prefs);
        unitText.setText("单位:" + weightUnit);
        // Weights are converted with the stored preferences before display, so the labels and the
        // ruler get the same values.
        currentWeight = UnitFormatter.toDisplayWeight(prefs, currentWeight);
        initWeigh = UnitFormatter.toDisplayWeight(prefs, initWeigh);
        targetWeight = UnitFormatter.toDisplayWeight(prefs, targetWeight);

        newWeightText.setText("" + currentWeight);
        initWeightText.setText("" + initWeigh);
        targetWeightText.setText("" + targetWeight);
        periodDayText.setText("" + days);

        losePlanView.setWeights(currentWeight, initWeigh, targetWeight);
        // Redrawing the ruler fires the change listener, which moves the pointer and the
        // current-weight label.
        losePlanView.invalidate();

        // Status 0 shows the in-progress text, 1 and 2 both defer to showStatus, and any other
        // value clears the text.
        switch (status) {
            case 0:
                statusText.setText(getResources().getString(R.string.lose_ing));
                break;
            case 1:
                showStatus(loseFailedReason);
                break;
            case 2:
                showStatus(loseFailedReason);
                break;
            default:
                statusText.setText("");
                break;
        }
    }

    public final void showStatus(int loseFailedReason) {
        // Reason 0 selects the lose_faile string and any other value lose_succ, whether the status
        // was 1 or 2.
        if (loseFailedReason == 0) {
            statusText.setText(getResources().getString(R.string.lose_faile));
        } else {
            statusText.setText(getResources().getString(R.string.lose_succ));
        }
    }

    public void setShareClickCallBack(ShareCallback shareCallback) {
        this.shareCallback = shareCallback;
    }

    public interface ShareCallback {
        public void share(View view);
    }
}
