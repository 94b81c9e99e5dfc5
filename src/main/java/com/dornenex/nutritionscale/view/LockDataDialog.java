/*
 * Builds a dialog summarising a weigh-in: a body score, the weight change since the previous
 * weigh-in in the user's chosen unit, and an advice text with an emoji chosen from that change and
 * from how the latest stored weight compares with the target weight. The Builder collects values
 * through chained setters. create() then inflates the layout, looks up its views into Builder
 * fields, and only after that fills them: the comparison first, then the advice, then the score.
 * Tapping the background or the close icon dismisses the dialog.
 */
package com.dornenex.nutritionscale.view;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.db.DataManager;
import com.dornenex.nutritionscale.entity.dbmodule.HistoricalResult;
import com.dornenex.nutritionscale.utils.MyUtil;
import com.dornenex.nutritionscale.utils.SettingManager;
import com.dornenex.nutritionscale.utils.UtilTooth;

import java.util.Locale;

public class LockDataDialog extends Dialog {


    public LockDataDialog(Context context) {
        super(context);
    }

    public LockDataDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Setters must run before create(), which reads the fields once; the views live in Builder
     * fields, so setWeightCompare and adviceText only work after create() has looked them up.
     */
    public static class Builder {
        private Context context;
        private double weightValue;
        private double bmiValue;
        /**
         * Weight change since the previous weigh-in in kilograms: negative means lighter, positive
         * heavier, zero unchanged. Its sign drives both the arrow and the advice choice.
         */
        private double weightCompareValue;
        /**
         * Number of weigh-ins; 0 or 1 means there is no earlier weigh-in to compare with.
         */
        private int weightCount = 0;
        private SettingManager settingManager;
        private TextView tvBodyScoreValue;
        private ImageView ivDownOrUp;
        private TextView tvCompareLastWeight;
        private TextView tvCompareLast;
        private boolean anim;
        private RelativeLayout rLayout_bg;
        private TextView tvTitle;
        /**
         * Values above zero are shown as the score; zero or below shows a fixed message instead.
         */
        private int bodyScore;
        private TextView tvAdvice;
        private ImageView ivemoji;
        private ImageView ivSun;


        public Builder(Context context) {
            this.context = context;
            settingManager = new SettingManager(context);
        }

        public Builder setBodyScore(int bodyScore) {
            this.bodyScore = bodyScore;
            return this;
        }

        /**
         * The float is widened to the double field.
         */
        public Builder setWeightCompareValue(float weightCompareValue) {
            this.weightCompareValue = weightCompareValue;
            return this;
        }

        public Builder setWeightValue(double weightValue) {
            this.weightValue = weightValue;
            return this;
        }

        public Builder setBmiValue(double bmiValue) {
            this.bmiValue = bmiValue;
            return this;
        }

        public Builder setAnim(boolean anim) {
            this.anim = anim;
            return this;
        }

        public Builder setWeightCount(int weightCount) {
            this.weightCount = weightCount;
            return this;
        }

        public LockDataDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The layout is inflated with no parent, so it is added to the dialog with explicit
            // match-parent params.
            final LockDataDialog dialog = new LockDataDialog(context, R.style.no_title);
            View layout = inflater.inflate(R.layout.dialog_lock_data, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            Window window = dialog.getWindow();
            // Centered horizontally with zero offsets.
            window.setGravity(Gravity.CENTER_HORIZONTAL);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.x = 0;
            lp.y = 0;
            window.setAttributes(lp);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);

            tvBodyScoreValue = (TextView) layout.findViewById(R.id.tvBodyScoreValue);
            tvTitle = (TextView) layout.findViewById(R.id.tvTitle);
            tvCompareLastWeight = (TextView) layout.findViewById(R.id.tvCompareLastWeight);
            tvAdvice = (TextView) layout.findViewById(R.id.tvAdvice);

            ivDownOrUp = (ImageView) layout.findViewById(R.id.ivDownOrUp);
            ivemoji = (ImageView)layout.findViewById(R.id.ivemoji);

            tvCompareLast = (TextView) layout.findViewById(R.id.tvCompareLast);
            ivSun = (ImageView) layout.findViewById(R.id.ivSun);
            rLayout_bg = (RelativeLayout) layout.findViewById(R.id.rLayout_bg);
            rLayout_bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // The linear interpolator keeps the sun rotating at a constant rate.
            Animation operatingAnim = AnimationUtils.loadAnimation(context, R.anim.rotate_anim);
            LinearInterpolator lin = new LinearInterpolator();
            operatingAnim.setInterpolator(lin);
            ivSun.startAnimation(operatingAnim);
            // The comparison runs before the advice; for a first weigh-in it hides the advice
            // views, though setAdvice still fills them.
            setWeightCompare(weightCompareValue);

            setAdvice();

            if(bodyScore >0){
                tvBodyScoreValue.setText("" + bodyScore);
                tvBodyScoreValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 35);
                tvTitle.setVisibility(View.VISIBLE);
            }else {
                tvBodyScoreValue.setText("哦豁,木有测到脂肪~~");
                tvBodyScoreValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                tvTitle.setVisibility(View.GONE);
            }

            layout.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Checks isShowing so that a tap after dismissal does nothing.
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            });
            return dialog;
        }


        /**
         * The change text first gets MyUtil.getWeight(settingManager, 0) as a default. That
         * default stays whenever the change is zero or the unit is not 0, 1 or 2, and in those
         * cases the arrow keeps its layout image.
         */
        private void setWeightCompare(double weightCompare) {

            tvCompareLastWeight.setText(MyUtil.getWeight(settingManager, 0));
            // With at most one weigh-in there is nothing to compare, so a single-weigh-in message
            // replaces the row and the arrow, emoji and advice are hidden.
            if (weightCount == 0 || weightCount == 1) {
                tvCompareLast.setText(R.string.onceWeigh);
                tvCompareLastWeight.setVisibility(View.GONE);
                ivDownOrUp.setVisibility(View.GONE);
                ivemoji.setVisibility(View.GONE);
                tvAdvice.setVisibility(View.GONE);
            } else {
                // Unit 1 converts the kilogram change with kgToLB_ForFatScale; drops pass the
                // absolute value, so the arrow alone carries the sign.
                if (settingManager.getWeightUnit() == 1) {
                    if (weightCompare > 0) {
                        ivDownOrUp.setImageResource(R.mipmap.icon_rise);
                        tvCompareLastWeight.setText(UtilTooth.kgToLB_ForFatScale(weightCompare) + context.getString(R.string.unit_lb));
                    } else if (weightCompare < 0) {
                        ivDownOrUp.setImageResource(R.mipmap.icon_drop);
                        tvCompareLastWeight.setText(UtilTooth.kgToLB_ForFatScale(Math.abs(weightCompare)) + " " + context.getString(R.string.unit_lb));
                    }
                } else if (settingManager.getWeightUnit() == 0) {
                    // Unit 0 prints kilograms to one decimal, and Locale.UK forces a dot
                    // separator. Example: a change of -1.26 gives the drop arrow and "1.3"
                    // followed by the kg unit.
                    if (weightCompare > 0) {
                        ivDownOrUp.setImageResource(R.mipmap.icon_rise);
                        tvCompareLastWeight.setText(String.format(Locale.UK, "%.1f", weightCompare) + context.getString(R.string.unit_kg));
                    } else if (weightCompare < 0) {
                        ivDownOrUp.setImageResource(R.mipmap.icon_drop);
                        tvCompareLastWeight.setText(String.format(Locale.UK, "%.1f", Math.abs(weightCompare)) + context.getString(R.string.unit_kg));
                    }
                } else if (settingManager.getWeightUnit() == 2) {
                    // Unit 2 converts with kgToJin, again using the absolute value for drops.
                    if (weightCompare > 0) {
                        ivDownOrUp.setImageResource(R.mipmap.icon_rise);
                        tvCompareLastWeight.setText(UtilTooth.kgToJin(weightCompare) + context.getString(R.string.unit_jin));
                    } else if (weightCompare < 0) {
                        ivDownOrUp.setImageResource(R.mipmap.icon_drop);
                        tvCompareLastWeight.setText(UtilTooth.kgToJin(Math.abs(weightCompare)) + context.getString(R.string.unit_jin));
                    }
                }
            }

        }


        /**
         * Compares the latest stored fat record for the current user with the target weight: above
         * target picks status 1, below picks 2, equal picks 3. With no record, the advice text and
         * emoji keep their layout contents.
         */
        private void setAdvice() {
            HistoricalResult.ObjBean.ListBean listBean = DataManager.getOneFatData(settingManager.getUid());
                if (listBean != null) {

                    double weight = listBean.getWeightKg();
                    if (weight > settingManager.getTargetWeight()) {
                        adviceText(1);
                    } else if (weight < settingManager.getTargetWeight()) {
                        adviceText(2);
                    } else {
                        adviceText(3);
                    }

                }

        }

        /**
         * Maps the target position and the sign of weightCompareValue to advice. Above target, a
         * drop gets Status1 with d_haha, a rise gets Status2 with d_beishang, and no change gets
         * Status3 with d_shengbing. Below target the drop and rise outcomes swap. At target, a
         * drop gives Status2, a rise gives Status3, and no change gives balanceStatus with d_haha.
         */
        private void adviceText(int status) {
            switch (status) {
                case 1://大于目标
                    if (weightCompareValue < 0) {//体重比上次轻了
                        tvAdvice.setText(R.string.flagDecWeightStatus1);
                        ivemoji.setImageResource(R.mipmap.d_haha);
                    } else if (weightCompareValue > 0) {
                        tvAdvice.setText(R.string.flagDecWeightStatus2);
                        ivemoji.setImageResource(R.mipmap.d_beishang);
                    } else {
                        tvAdvice.setText(R.string.flagDecWeightStatus3);
                        ivemoji.setImageResource(R.mipmap.d_shengbing);
                    }
                    break;
                // Mirror of case 1: here a rise gets the pairing that a drop gets above target.
                case 2://小于目标
                    if (weightCompareValue < 0) {
                        tvAdvice.setText(R.string.flagDecWeightStatus2);
                        ivemoji.setImageResource(R.mipmap.d_beishang);
                    } else if (weightCompareValue > 0) {
                        tvAdvice.setText(R.string.flagDecWeightStatus1);
                        ivemoji.setImageResource(R.mipmap.d_haha);
                    } else {
                        tvAdvice.setText(R.string.flagDecWeightStatus3);
                        ivemoji.setImageResource(R.mipmap.d_shengbing);

                    }
                    break;
                // At target, any change gets Status2 or Status3; only an unchanged weight gets
                // balanceStatus.
                case 3:
                    if (weightCompareValue < 0) {
                        tvAdvice.setText(R.string.flagDecWeightStatus2);
                        ivemoji.setImageResource(R.mipmap.d_beishang);
                    } else if (weightCompareValue > 0) {
                        tvAdvice.setText(R.string.flagDecWeightStatus3);
                        ivemoji.setImageResource(R.mipmap.d_shengbing);
                    } else {
                        tvAdvice.setText(R.string.balanceStatus);
                        ivemoji.setImageResource(R.mipmap.d_haha);
                    }
                    break;
            }
        }
    }
}
