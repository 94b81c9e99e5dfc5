/*
 * Hosts a weight chart with two sets of controls: a row of day tabs and a dropdown list of
 * measurement types, all wired in initView right after the layout is inflated. Taps on tabs, type
 * rows and chart points are forwarded to one OnCurveDiagramClickListener, while
 * refreshWeightDiagram is the path by which new data reaches the LineGraphicView. The dropdown's
 * state is shown by the arrow's rotation, 0° when open and 180° when closed; the header toggles
 * it, and a type choice or a tap on the view itself closes it.
 */
package com.dornenex.nutritionscale.view.diagram;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.entity.WeightEntity;

import java.util.ArrayList;

import org.xutils.common.util.LogUtil;

/**
 * 体重曲线图
 */
public class WeightCurveDiagramView extends RelativeLayout {
    private View changeCurveClick;
    private LineGraphicView lineGraphicView;
    private LinearLayout daySelectLayout, nutritionSelectView;
    private View arrowView;
    private HorizontalScrollView horizontalScrollView;

    /**
     * Counts the TextView tabs already seen while tags are assigned in initView.
     */
    private int index = 0;
    private OnCurveDiagramClickListener onCurveDiagramClickListener;

    public WeightCurveDiagramView(Context context) {
        super(context);
        initView(context);
    }

    public WeightCurveDiagramView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public WeightCurveDiagramView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Passing this as the root attaches the inflated views directly to this RelativeLayout.
        View view = LayoutInflater.from(context).inflate(R.layout.view_diagram_weight_curve_layout, this);
        if(view!=null){
            changeCurveClick = view.findViewById(R.id.changeCurveClick);
            lineGraphicView = view.findViewById(R.id.lineGraphicView);
            daySelectLayout = view.findViewById(R.id.daySelectLayout);
            arrowView = view.findViewById(R.id.arrowView);
            nutritionSelectView = view.findViewById(R.id.nutritionSelectView);
            horizontalScrollView = view.findViewById(R.id.horizontalScrollView);
            tv_data_item = view.findViewById(R.id.tv_data_item);

            changeCurveClick.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opening turns the arrow to 0°; closing goes through hideNutritionSelectView
                    // so the arrow returns to 180°.
                    if (nutritionSelectView.getVisibility() != View.VISIBLE) {
                        arrowView.setRotation(0);
                        nutritionSelectView.setVisibility(View.VISIBLE);
                    } else {
                        hideNutritionSelectView();
                    }
                }
            });

            arrowView.setPivotX(lineGraphicView.scale(6));
            arrowView.setPivotY(lineGraphicView.scale(4));
            // 180° marks the closed state that hideNutritionSelectView also restores.
            arrowView.setRotation(180);

            // Must run after lineGraphicView is found, because row heights use its scale().
            initNutritionType();

            index = 0;
            for (int i = 0; i < daySelectLayout.getChildCount(); i++) {
                View weekView = daySelectLayout.getChildAt(i);
                // A TextView's tag is its child index minus the TextViews before it, i.e. the
                // number of non-TextView children ahead of it: for children tab, divider, tab,
                // divider, tab the tags are 0, 1, 2, while if every child were a TextView all tags
                // would be 0. Only child 0 starts selected, and only if it is a TextView.
                if (weekView != null && weekView instanceof TextView) {
                    if (i == 0) {
                        weekView.setSelected(true);
                    }
                    weekView.setTag(i - index);
                    index++;

                    weekView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The listener gets the tag even when the tab is already selected;
                            // only the highlight change is skipped then.
                            if (v.getTag() != null) {
                                int day = (int) v.getTag();
                                if (onCurveDiagramClickListener != null) {
                                    onCurveDiagramClickListener.onChangeDateClick(day);
                                }
                            }

                            // Single selection: every TextView tab is cleared before the tapped
                            // one is marked.
                            if (!v.isSelected()) {
                                for (int i1 = 0; i1 < daySelectLayout.getChildCount(); i1++) {
                                    View weekView = daySelectLayout.getChildAt(i1);
                                    if (weekView != null && weekView instanceof TextView) {
                                        weekView.setSelected(false);
                                    }
                                }
                                v.setSelected(true);
                            }
                        }
                    });
                }
            }

        }

        // A tap that reaches this view itself closes the dropdown.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.e("=hideNutritionSelectView");
                hideNutritionSelectView();
            }
        });

        // Forwards the entity behind a tapped chart point to the outer listener's onSelectDate.
        lineGraphicView.setOnClickSelectDateListener(new LineGraphicView.OnClickSelectDateListener() {
            @Override
            public void onDateSelected(WeightEntity weightEntity) {
                LogUtil.e("选："+weightEntity);
                if (onCurveDiagramClickListener != null) {
                    onCurveDiagramClickListener.onSelectDate(weightEntity);
                }
            }
        });

    }

    private int nutrienType=0;
    private TextView tv_data_item;
    /**
     * Each entry is a display label and a type code separated by a comma; the code is what
     * onChangeNutritionClick and refreshWeightDiagram receive, and BMR uses 4.
     */
    private String[] nutritionTypes = {"体重,0", "BMI,1", "脂肪,2", "内脏脂肪,3", "BMR,4", "水分,5", "骨量,6", "肌肉含量,7"};

    /**
     * Adds one full-width row per entry to the dropdown in array order; because the try wraps the
     * whole loop, an entry whose code is not an integer throws NumberFormatException and no row
     * after it is added.
     */
    private void initNutritionType() {
        try {
            for (int i = 0; i < nutritionTypes.length; i++) {
                final String nutritionType = nutritionTypes[i];
                if (!TextUtils.isEmpty(nutritionType)) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) lineGraphicView.scale(30));
                    // bottomMargin is in raw pixels, so rows are 1px apart at any density.
                    layoutParams.bottomMargin = 1;

                    final TextView textView = new TextView(getContext());
                    textView.setLayoutParams(layoutParams);
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                    textView.setTextColor(Color.parseColor("#666666"));
                    textView.setBackgroundResource(R.drawable.click_white_gray_select);

                    int index = nutritionType.indexOf(",");
                    // Entries without a comma are skipped and get no row.
                    if (index != -1) {
                        textView.setText(nutritionType.substring(0, index));
                        final int type = Integer.valueOf(nutritionType.substring(index + 1));
                        LogUtil.e("曲线图类型："+type);

                        textView.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (onCurveDiagramClickListener != null) {
                                    onCurveDiagramClickListener.onChangeNutritionClick(type);
                                }
                                LogUtil.e("点了"+textView.getText().toString()+" "+type);
                                tv_data_item.setText(textView.getText().toString());
                                hideNutritionSelectView();
                            }
                        });
                        nutritionSelectView.addView(textView);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideNutritionSelectView() {
        // Does nothing when already hidden, so repeated calls leave the arrow unchanged.
        if (nutritionSelectView.getVisibility() == View.VISIBLE) {
            arrowView.setRotation(180);
            nutritionSelectView.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the type and hands the list to the chart with an upper bound: for type 4 (BMR) with a
     * non-null list the bound is fixed at 1500 and maxWeight is ignored; any other type, or a null
     * list, uses maxWeight.
     */
    public void refreshWeightDiagram(ArrayList<WeightEntity> datas, float maxWeight,int nutrienType) {
        this.nutrienType=nutrienType;

        if (datas != null) {
            if (nutrienType==4){//BMR图表
                lineGraphicView.setGraphicData(datas, 1500,nutrienType);
            } else {
                lineGraphicView.setGraphicData(datas, maxWeight,nutrienType);
            }
        }else{
            lineGraphicView.setGraphicData(datas, maxWeight,nutrienType);
        }

    }


    public void setOnCurveDiagramClickListener(OnCurveDiagramClickListener onCurveDiagramClickListener) {
        this.onCurveDiagramClickListener = onCurveDiagramClickListener;
    }

    public interface OnCurveDiagramClickListener {
        void onChangeDateClick(int day);

        void onChangeNutritionClick(int type);

        void onSelectDate(WeightEntity weightEntity);//点击选择曲线图时，对应的数据
    }

}
