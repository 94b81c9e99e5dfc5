/*
 * Shows calorie records as a horizontally scrolling chart with two bars per record: intake (hotIn)
 * and burned (hotOut). Callers pass a list to setData, which sets the axis scale and intake
 * target, gives the list to the inner adapter and sends a rounded maximum to the Y-label view.
 * Binding each item sizes its bars against axisMax and moves the target line. The bound item whose
 * isShow flag is set fills the summary texts and the intake icon. The adapter and the outer view
 * share selectedPosition, axisMax and intakeTarget. A tap moves the isShow flag to the tapped
 * entity and rebinds every item.
 */
package com.dornenex.nutritionscale.view.diagram;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.entity.CaloricEntity;
import com.dornenex.nutritionscale.utils.DisplayUtil;

import java.util.ArrayList;

import unnamed.DensityUtil;
import unnamed.LogUtils;

public class HotColumnDiagramView extends RelativeLayout {

    /**
     * Largest value rounded up to a whole thousand, which only the Y-label view receives; bar
     * heights are scaled by axisMax instead.
     */
    private int maxValue;
    private float density = 1;
    private Context context;
    private RelativeLayout recyclerParent;
    private RecyclerView recyclerView;
    /**
     * Denominator for bar heights and for the target line. It keeps its default until setData is
     * called with a positive selectPo.
     */
    private float axisMax = 5000f; // 纵轴最大值,
    private float intakeTarget = 2600f; // 摄入目标
    private HotColumnAdapter adapter;
    private int selectedPosition = -1; // 选择在第几位
    private TextView hotInText, hotOutText, intakeText;
    private View topLine;
    private HotColumnYLableView yLabelView;
    /**
     * Pixel height of a bar at 100% of axisMax. Each bind sets it to 183.5dp converted by the
     * screen density.
     */
    private int barMaxHeight = 0;
    private double progress = 0L;
    private ArrayList<CaloricEntity> caloricEntities;

    public HotColumnDiagramView(Context paramContext) {
        this(paramContext, null);
    }

    public HotColumnDiagramView(Context paramContext, AttributeSet paramAttributeSet) {
        this(paramContext, paramAttributeSet, 0);
    }

    /**
     * The one- and two-argument constructors both reach this one, so init runs exactly once for
     * every way the view is created.
     */
    public HotColumnDiagramView(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
        this.init(paramContext);
    }

    /**
     * Sets the target line's bottom margin to a 31dp base plus number/total of the remaining
     * parent height. For example, a 400px parent at density 2 leaves 338px above the 62px base;
     * 2600/5000 gives 338*0.52+62 ≈ 237px. It reads the parent's current height, so the result
     * depends on whether layout has already happened.
     */
    private void moveTopLine(float number, float total) {
        int barHeight = (int) ((recyclerParent.getHeight() - DisplayUtil.dpToPx(context, 31)) * (number / total) + DisplayUtil.dpToPx(context, 31));
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) topLine.getLayoutParams();
        layoutParams.setMargins(DisplayUtil.dpToPx(context, 10), 0, DisplayUtil.dpToPx(context, 10), barHeight);
        topLine.setLayoutParams(layoutParams);
    }

    /**
     * Takes the larger of intake and burned for each entity, then rounds the overall peak up to
     * the next thousand. A peak of 2350 gives 3000, and an empty list gives 0.
     */
    private int getMaxHotValue(ArrayList<CaloricEntity> caloricEntities) {
        double maxValue = 0;
        double value = 0;
        for (int i = 0; i < caloricEntities.size(); i++) {
            CaloricEntity caloricEntity = caloricEntities.get(i);
            value = caloricEntity.hotInValue > caloricEntity.hotOutValue ? caloricEntity.hotInValue : caloricEntity.hotOutValue;
            if (value > maxValue) {
                maxValue = value;
            }
        }
        return (int) (Math.ceil(maxValue / 1000) * 1000);
    }


    /**
     * Inflates the layout into this view itself, then caches the child views that the adapter and
     * setValueTexts write to on later binds.
     */
    private void init(Context context) {
        this.context = context;
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_diagram_hot_column_layout, this);
        if (rootView != null) {
            recyclerParent = rootView.findViewById(R.id.rl_hotRecyclerView_parent);
            recyclerView = rootView.findViewById(R.id.hotRecyclerView);
            hotInText = rootView.findViewById(R.id.hotInValueText);
            hotOutText = rootView.findViewById(R.id.hotOutValueText);
            intakeText = rootView.findViewById(R.id.intakeText);
            topLine = rootView.findViewById(R.id.viewTopLine);
            density = DensityUtil.getDensity(context);


            // 初始化layoutManager
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
                @Override
                public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                    return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.MATCH_PARENT);
                }
            };
            // Each column is wrap-content wide but match-parent high, so every bar pair gets the
            // full chart height that barMaxHeight and moveTopLine assume.
            recyclerView.setLayoutManager(layoutManager);
            adapter = new HotColumnAdapter(null);
            recyclerView.setAdapter(adapter);
            yLabelView = rootView.findViewById(R.id.viewY);
        }
    }

    /**
     * Only a positive selectPo changes the scale and target. Otherwise the previous or default
     * axisMax and intakeTarget stay. The scale is set before setItems so that the rebind it
     * triggers uses the new values.
     */
    public void setData(ArrayList<CaloricEntity> caloricEntities, int selectPo, float target) {
        this.caloricEntities = caloricEntities;
        if (selectPo > 0) {
            // The factor of 1.4 leaves headroom above the tallest bar. A peak of 2350 rounds to
            // 3000, so axisMax becomes 4200 and that bar fills about 56% of barMaxHeight.
            axisMax = (float) (getMaxHotValue(caloricEntities) * 1.4);
            intakeTarget = (float) target;
        }
        adapter.setItems(caloricEntities);

        // Computed separately from axisMax, so the Y labels show the rounded peak even when
        // selectPo is not positive.
        maxValue = (int) getMaxHotValue(caloricEntities);
        yLabelView.setMaxValue(context, maxValue);
    }

    /**
     * Caps each value at 99999 before display so the label cannot grow past five digits.
     */
    private void setValueTexts(double hotInValue, double hotOutValue) {

        // 显示数值上限为99999
        double tempHotInValue = hotInValue;
        double tempHotOutValue = hotOutValue;
        if (tempHotInValue >= 99999) {
            tempHotInValue = 99999;
        }
        if (tempHotOutValue >= 99999) {
            tempHotOutValue = 99999;
        }

        // The int cast drops the fraction, so 2350.9 shows as 2350 followed by the kcal string.
        hotInText.setText((int) tempHotInValue + context.getString(R.string.kcal));
        hotOutText.setText((int) tempHotOutValue + context.getString(R.string.kcal));

    }

    /**
     * Does nothing until setData has stored a non-empty list. Otherwise it jumps to the last
     * index, which is the entry that setItems marks as shown.
     */
    public void scrollToLatest() {
        if (recyclerView != null && caloricEntities != null && !caloricEntities.isEmpty()) {
            recyclerView.scrollToPosition(caloricEntities.size() - 1);
        }
    }

    /**
     * Holds its own list but reads and writes the outer view's selection, scale and text views.
     * Binding an item therefore also updates the summary area.
     */
    private class HotColumnAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        // 接收RecyclerView的数据源
        private ArrayList<CaloricEntity> items = new ArrayList();

        // 构造方法

        public HotColumnAdapter(ArrayList<CaloricEntity> items) {
            if (items != null) {
                LogUtils.log("****list.size()****" + items.size());
                this.items.addAll(items);
            }
        }

        /**
         * Copies the list references only, so the isShow flags it clears and sets are on the
         * caller's entities. The last entry becomes the selection and fills the texts. A null list
         * leaves everything as it was.
         */
        public void setItems(ArrayList<CaloricEntity> list) {
            if (list != null) {
                items = new ArrayList<>(list);
                for (CaloricEntity entity : items) {
                    if (entity != null) {
                        entity.isShow = false;
                    }
                }
                if (items.size() > 0) {
                    // Indexes with list.size(), which is equal to items.size() because items was
                    // just copied from list.
                    CaloricEntity caloricEntity = items.get(list.size() - 1);
                    if (caloricEntity != null) {
                        caloricEntity.isShow = true;
                        selectedPosition = items.size() - 1;
                        setValueTexts(caloricEntity.hotInValue, caloricEntity.hotOutValue);
                    }
                } else {
                    // The zero placeholder is never added to items. It exists only to reset both
                    // texts to 0 kcal when the list is empty.
                    CaloricEntity caloricEntity = new CaloricEntity(0, 0, "");
                    caloricEntity.isShow = true;
                    setValueTexts(caloricEntity.hotInValue, caloricEntity.hotOutValue);
                }
                this.notifyDataSetChanged();
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        //一个Item对应的View的类型为0
        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        // 创建ViewHolder
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.adapter_hot_column_list2, null);
            return new BarViewHolder(view);
        }

        // 填充onCreateViewHolder方法返回的holder中的控件
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            if (viewHolder instanceof BarViewHolder) {
                final CaloricEntity entity = items.get(position);
                if (entity != null) {
                    // Rebinding with the same density always gives the same value: 183.5dp, so
                    // 550px at density 3.
                    barMaxHeight = (int) (density * 183.5f);

                    double hotInBarHeightPercent = 0L;
                    double hotOutBarHeightPercent = 0L;
                    // A zero axisMax would divide by zero. In that case both bars stay at height 0
                    // and the target line is not moved.
                    if (axisMax > 0) {
                        hotInBarHeightPercent = (double) entity.hotInValue / (double) axisMax;
                        hotOutBarHeightPercent = (double) entity.hotOutValue / (double) axisMax;
                        progress = intakeTarget;
                        moveTopLine(intakeTarget, axisMax);
                    }
                    // Values outside the axis, such as negatives or values above axisMax, are
                    // clamped to [0,1], so a bar never exceeds barMaxHeight.
                    if (hotInBarHeightPercent < 0) {
                        hotInBarHeightPercent = 0;
                    }
                    if (hotInBarHeightPercent > 1) {
                        hotInBarHeightPercent = 1;
                    }

                    if (hotOutBarHeightPercent < 0) {
                        hotOutBarHeightPercent = 0;
                    }
                    if (hotOutBarHeightPercent > 1) {
                        hotOutBarHeightPercent = 1;
                    }

                    if (progress < 0) {
                        progress = 0;
                    }

                    if (progress > 0) {
                        progress = 1;
                    }

                    BarViewHolder barViewHolder = (BarViewHolder) viewHolder;

                    GradientDrawable tempDrawable = (GradientDrawable) barViewHolder.hotInBar.getBackground();
                    GradientDrawable tempRightDrawable = (GradientDrawable) barViewHolder.hotOutBar.getBackground();
                    // The selected column gets a bold date and the darker color of each pair. The
                    // other columns use lighter versions of the same hues.
                    if (position == selectedPosition) {
                        barViewHolder.dateText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        tempRightDrawable.setColor(Color.parseColor("#1f984a"));
                        // Intake is flagged when it goes beyond target plus burned. With a target
                        // of 2600 and 300 burned, an intake of 3000 exceeds 2900 and is drawn in
                        // red; 2800 stays orange.
                        if (entity.hotInValue > (intakeTarget + entity.hotOutValue)) {
                            tempDrawable.setColor(Color.parseColor("#ff4545"));
                        } else {
                            tempDrawable.setColor(Color.parseColor("#ff952b"));
                        }
                    } else {
                        barViewHolder.dateText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        tempRightDrawable.setColor(Color.parseColor("#55c27b"));
                        if (entity.hotInValue > (intakeTarget + entity.hotOutValue)) {
                            tempDrawable.setColor(Color.parseColor("#ff7777"));
                        } else {
                            tempDrawable.setColor(Color.parseColor("#ffbc77"));
                        }
                    }

                    ViewGroup.LayoutParams hotInLayoutParams = barViewHolder.hotInBar.getLayoutParams();
                    // For example, 2100 against an axisMax of 4200 is 0.5, and 0.5 × 550px gives a
                    // 275px bar.
                    hotInLayoutParams.height = (int) (hotInBarHeightPercent * barMaxHeight); // 默认的最大高度

                    ViewGroup.LayoutParams hotOutLayoutParams = barViewHolder.hotOutBar.getLayoutParams();
                    hotOutLayoutParams.height = (int) (hotOutBarHeightPercent * barMaxHeight);

                    barViewHolder.selectImg.setVisibility(entity.isShow ? View.VISIBLE : View.INVISIBLE);

                    // Only the entity with isShow set writes to the shared summary views, so
                    // whichever such item binds last determines the text color, icon and values.
                    if (entity.isShow) { // 被选中
                        if (entity.hotInValue > (intakeTarget + entity.hotOutValue)) {
                            hotInText.setTextColor(Color.parseColor("#ff4545"));
                            Drawable drawable = getResources().getDrawable(R.drawable.shape_health_red);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            intakeText.setCompoundDrawables(drawable, null, null, null);
                        } else {
                            hotInText.setTextColor(Color.parseColor("#ff952b"));
                            Drawable drawable = getResources().getDrawable(R.drawable.shape_intake);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            intakeText.setCompoundDrawables(drawable, null, null, null);
                        }

                        setValueTexts(entity.hotInValue, entity.hotOutValue);
                    }

                    String recordDateString = entity.recordDate;
                    barViewHolder.dateText.setText(recordDateString == null ? "" : recordDateString);

                    // 添加点击事件
                    barViewHolder.clickArea.setOnClickListener(new OnClickListener() {

                        public void onClick(View paramView) {
                            // Ignores taps while nothing is selected and taps on the column that
                            // is already selected.
                            if (selectedPosition < 0 || position == selectedPosition) {
                                return;
                            }
                            // Clears the flag on the previous selection before setting it on the
                            // tapped entity. This keeps exactly one entity in the shown state.
                            CaloricEntity tmpBean = (CaloricEntity) items.get(selectedPosition);
                            tmpBean.setShow(false); // 设置选择后更换不同的颜色
                            entity.setShow(true);

                            selectedPosition = position; // 记录被点击的position
                            // A full rebind is needed because both the old and the new column
                            // change color, and the summary texts are refreshed from the newly
                            // shown entity.
                            notifyDataSetChanged();
                        }
                    });
                }
            }

        }

        /**
         * Looks up the two bars, the selection marker, the date label and the tap target once per
         * inflated row, so binds can reuse them.
         */
        class BarViewHolder extends RecyclerView.ViewHolder {
            private View hotInBar, hotOutBar, clickArea;
            private TextView dateText;
            private ImageView selectImg;

            // 构造方法

            public BarViewHolder(View itemView) {
                super(itemView);
                hotInBar = itemView.findViewById(R.id.hotInBarView);
                hotOutBar = itemView.findViewById(R.id.hotOutBarView);
                selectImg = itemView.findViewById(R.id.hotSelectBarImg);
                dateText = itemView.findViewById(R.id.hotDateText);
                RelativeLayout ttbarLayout = itemView.findViewById(R.id.hotBarLayout);
                clickArea = itemView.findViewById(R.id.rlClick);
            }
        }
    }
}
