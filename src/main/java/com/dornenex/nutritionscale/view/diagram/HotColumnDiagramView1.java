/*
 * Shows a horizontally scrolling bar chart of daily calorie intake and expenditure. Beside it sits
 * a y-axis label view, and above it a header with the selected day's values. setData stores the
 * list, derives the bar scale and the axis maximum, and hands the list to ColumnAdapter, which
 * selects the last day and fills the header. Each bind sizes two bars per day against maxHotValue,
 * colours them by whether intake exceeds limitValue plus expenditure, and moves the limit line.
 * selectedPosition and each entity's show flag are shared between the adapter and its click
 * listeners, so one day at a time is highlighted.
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
import java.util.List;

import unnamed.DensityUtil;

/*
 * HotColumnDiagramView
 * 卡路里分析
 */

public class HotColumnDiagramView1 extends RelativeLayout {

    private Context context;
    private RelativeLayout recyclerParent;
    private RecyclerView recyclerView;

    /**
     * 摄入*/
    private TextView hotInValueView;
    /**
     * 推荐值*/
    private TextView intakeView;
    /**
     * 消耗*/
    private TextView hotOutValueView;

    private View topLineView;

    /**
     * Stays 1 until init reads the device density. It turns the 73.5dp bar height into pixels.
     */
    private float density = 1;

    /**
     * 最大热量值*/
    private float maxHotValue = 5000f;

    /**
     * 控制线的值（摄入)*/
    private float limitValue = 2600f;

    /**
     * Index of the highlighted day in the adapter's list. It is -1 until setEntities receives a
     * non-empty list, and the click listener only moves the selection while it is non-negative.
     */
    private int selectedPosition = -1;

    private double barRatio = 0f;

    private List<CaloricEntity> caloricEntities;

    private ColumnAdapter adapter;

    private HotColumnYLableView yLabelView;

    /**
     * The axis maximum passed to yLabelView. It is recomputed on every setData call, even when cnt
     * is 0, unlike maxHotValue.
     */
    private int maxValue;

    public HotColumnDiagramView1(Context context) {
        this(context, null);
    }

    public HotColumnDiagramView1(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HotColumnDiagramView1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;

        // Inflating with this view as root attaches the layout's children here and returns this
        // view, so the lookups below search this view's own subtree.
        View hotColumnView = LayoutInflater.from(context).inflate(R.layout.view_diagram_hot_column_layout, this);

        if (hotColumnView != null) {
            recyclerParent = (RelativeLayout) hotColumnView.findViewById(R.id.rl_hotRecyclerView_parent);
            recyclerView = (RecyclerView) hotColumnView.findViewById(R.id.hotRecyclerView);
            hotInValueView = (TextView) hotColumnView.findViewById(R.id.hotInValueText);
            intakeView = (TextView) hotColumnView.findViewById(R.id.intakeText);
            hotOutValueView = (TextView) hotColumnView.findViewById(R.id.hotOutValueText);
            topLineView = hotColumnView.findViewById(R.id.viewTopLine);

            density = DensityUtil.getDensity(context);

            // Item views are inflated without a parent and so carry no layout params. RecyclerView
            // then falls back to these, so each column wraps its width and fills the list's
            // height.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
                @Override
                public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                    return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.MATCH_PARENT);
                }
            };
            recyclerView.setLayoutManager(layoutManager);

            // Starts empty; rows arrive through setData.
            adapter = new ColumnAdapter(null);
            recyclerView.setAdapter(adapter);

            yLabelView = (HotColumnYLableView) hotColumnView.findViewById(R.id.viewY);

        }

    }

    /**
     * The bar scale and limit change only when cnt > 0. Otherwise maxHotValue keeps its previous
     * value (5000 at first) and the limitValue argument is ignored. The list must not be null,
     * because computeMaxValue reads its size.
     */
    public void setData(List<CaloricEntity> caloricEntities, int cnt, float limitValue) {
        this.caloricEntities = caloricEntities;

        if (cnt > 0) {
            maxHotValue = computeMaxValue(this.caloricEntities);
            this.limitValue = limitValue;
        }

        // Done after the scale and limit are updated, so columns rebound by the adapter read the
        // new values.
        adapter.setEntities(this.caloricEntities);

        maxValue = computeMaxValue(this.caloricEntities);
        yLabelView.setMaxValue(context, maxValue);
    }

    /**
     * Takes the larger of intake and expenditure over all entries, then rounds up to the next
     * multiple of 1000. For example, a peak of 2350 gives ceil(2.35) = 3 and returns 3000, while
     * 2000 stays 2000. An empty list returns 0, which makes onBindViewHolder skip its ratio step.
     */
    private int computeMaxValue(List<CaloricEntity> caloricEntities) {
        double max = 0;

        for (int i = 0; i < caloricEntities.size(); i++) {
            CaloricEntity entity = caloricEntities.get(i);
            double compareValue = entity.getHotInValue() > entity.getHotOutValue() ? entity.getHotInValue() : entity.hotOutValue;
            if (compareValue > max) {
                max = compareValue;
            }
        }

        double calNumber = Math.ceil(max / 1000);
        int totalValue = (int)(calNumber * 1000);
        return totalValue;
    }

    /**
     * Worked example: limit 2600 and maxValue 5000 give f = 0.52. With a 300px parent and 31dp =
     * 62px, real = 238, so the offset is (int)(62 + 123.76) = 185. This relies on recyclerParent
     * already having a laid-out height.
     */
    private void updateTopLinePosition(float limit, float maxValue) {
        float f = limit / maxValue;

        int real = (int)(recyclerParent.getHeight() - DisplayUtil.dpToPx(context, 31));
        int topMargin = (int)(DisplayUtil.dpToPx(context, 31) + real * f);

        RelativeLayout.LayoutParams linelp = (RelativeLayout.LayoutParams) topLineView.getLayoutParams();
        // The offset is applied as the bottom margin; the top margin stays 0 and 10dp is kept on
        // each side.
        linelp.setMargins(DisplayUtil.dpToPx(context, 10), 0, DisplayUtil.dpToPx(context, 10), topMargin);
        topLineView.setLayoutParams(linelp);
    }

    /**
     * Values are capped at 99999 so the header shows at most five digits. The int cast truncates,
     * so 1234.9 shows as 1234.
     */
    public void updateValueTexts(double hotInValue, double hotOutValue) {
        if (hotInValue >= 99999) {
            hotInValue = 99999;
        }

        if (hotOutValue >= 99999) {
            hotOutValue = 99999;
        }

        hotInValueView.setText(String.format(context.getString(R.string.value_and_kcal), (int) hotInValue));
        hotOutValueView.setText(String.format(context.getString(R.string.value_and_kcal), (int) hotOutValue));
    }

    /**
     * The latest entry is the last index. Nothing happens while the list is null or empty.
     */
    public void scrollToLatest() {
        //自动定位到最新的一条数据
        if ((recyclerView != null) && (caloricEntities != null) && !caloricEntities.isEmpty()) {
            recyclerView.scrollToPosition(caloricEntities.size() - 1);
        }
    }

    /**
     * An inner class, so it reads and writes the enclosing view's scale, limit, selection and
     * header views directly.
     */
    class ColumnAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private ArrayList<CaloricEntity> entities = new ArrayList<>();

        ColumnAdapter(ArrayList<CaloricEntity> entities) {
            if (null != entities) {
                this.entities.addAll(entities);
            }
        }

        /**
         * A null list is ignored. Otherwise the list is copied, every show flag is cleared, and
         * the last entry becomes the shown and selected day with its values in the header.
         */
        void setEntities(List<CaloricEntity> entities) {
            if (entities != null) {

                this.entities = new ArrayList<>(entities);
                for (CaloricEntity entity : this.entities) {
                    if (entity != null) {
                        entity.setShow(false);
                    }
                }

                if (this.entities.size() > 0) {
                    CaloricEntity entity = this.entities.get(entities.size() - 1);
                    if (entity != null) {
                        entity.setShow(true);
                        selectedPosition = this.entities.size() - 1;

                        updateValueTexts(entity.getHotInValue(), entity.getHotOutValue());
                    }
                } else {
                    // A placeholder entity supplies the header values when the list is empty.
                    CaloricEntity entity = new CaloricEntity(0,0,"");
                    entity.setShow(true);

                    updateValueTexts( entity.getHotInValue(), entity.getHotOutValue());
                }

                // Rebinds every column so the cleared and set flags and the new scale are drawn.
                notifyDataSetChanged();
            }
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.adapter_hot_column_list, null);

            return new ColumnViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof ColumnViewHolder) {
                final CaloricEntity entity = entities.get(position);

                if (entity != null) {
                    // Full bar height in pixels; at density 2 it is 147.
                    int maxHeight = (int)(73.5f * density);

                    double hotInRatio = 0;
                    double hotOutRatio = 0;

                    // Guards the division when the scale is 0. For example, intake 3000 over
                    // maxHotValue 5000 gives a ratio of 0.6. Every bind also re-runs
                    // updateTopLinePosition.
                    if (maxHotValue > 0) {
                        hotInRatio = entity.getHotInValue() / maxHotValue;
                        hotOutRatio = entity.getHotOutValue() / maxHotValue;

                        barRatio = limitValue;

                        updateTopLinePosition(limitValue, maxHotValue);
                    }

                    // Both ratios are clamped to 0..1, so values above the scale draw a
                    // full-height bar rather than overflowing.
                    if (hotInRatio < 0) {
                        hotInRatio = 0;
                    }

                    if (hotInRatio > 1) {
                        hotInRatio = 1;
                    }

                    if (hotOutRatio < 0) {
                        hotOutRatio = 0;
                    }

                    if (hotOutRatio > 1) {
                        hotOutRatio = 1;
                    }

                    if (barRatio < 0) {
                        barRatio = 0;
                    }

                    if (barRatio > 0) {
                        barRatio = 1;
                    }

                    ColumnViewHolder holder1 = (ColumnViewHolder) holder;

                    // The casts require both bar backgrounds in the item layout to be gradient
                    // (shape) drawables.
                    GradientDrawable hotInBarDrawable = (GradientDrawable) holder1.hotInBarView.getBackground();
                    GradientDrawable hotOutBarDrawable = (GradientDrawable) holder1.hotOutBarView.getBackground();
                    // The selected column gets a bold date and darker colours; the others get a
                    // normal date and lighter colours.
                    if (position == selectedPosition) {
                        /*粗体、深色*/
                        holder1.dateText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                        hotOutBarDrawable.setColor(Color.parseColor("#1f984a"));

                        // A day counts as over the limit when intake exceeds limitValue plus
                        // expenditure. For example, 3000 > 2600 + 300 picks red; 2800 does not and
                        // picks orange.
                        if (entity.getHotInValue() > (limitValue + entity.getHotOutValue())) {
                            hotInBarDrawable.setColor(Color.parseColor("#ff4545"));
                        } else {
                            hotInBarDrawable.setColor(Color.parseColor("#ff952b"));
                        }

                    } else {
                        /*正常字体，明色*/
                        holder1.dateText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                        hotOutBarDrawable.setColor(Color.parseColor("#55c27b"));

                        if (entity.getHotInValue() > (limitValue + entity.getHotOutValue())) {
                            hotInBarDrawable.setColor(Color.parseColor("#ff7777"));
                        } else {
                            hotInBarDrawable.setColor(Color.parseColor("#ffbc77"));
                        }

                    }

                    // Heights are written into the existing layout params. With ratio 0.6 and a
                    // 147px maximum the bar gets (int)88.2 = 88px.
                    holder1.hotInBarView.getLayoutParams().height = (int) (maxHeight * hotInRatio);
                    holder1.hotOutBarView.getLayoutParams().height = (int) (maxHeight * hotOutRatio);

                    // INVISIBLE keeps the marker's space, so columns stay aligned.
                    holder1.selectImage.setVisibility(entity.isShow() ? View.VISIBLE : View.INVISIBLE);

                    // Only the shown day updates the header: the intake text colour and the
                    // indicator next to the recommended-value text follow the same over-limit
                    // test. setBounds is needed because setCompoundDrawables draws with the bounds
                    // the drawable already has.
                    if (entity.isShow()) {
                        if (entity.getHotInValue() > (limitValue + entity.getHotOutValue())) {
                            hotInValueView.setTextColor(Color.parseColor("#ff4545"));

                            Drawable drawable = getResources().getDrawable(R.drawable.shape_health_red);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            intakeView.setCompoundDrawables(drawable, null, null, null);
                        } else {
                            hotInValueView.setTextColor(Color.parseColor("#ff952b"));

                            Drawable drawable = getResources().getDrawable(R.drawable.shape_intake);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            intakeView.setCompoundDrawables(drawable, null, null, null);
                        }

                        updateValueTexts(entity.getHotInValue(), entity.getHotOutValue());
                    }

                    String formatTime = LineGraphicView.formatDate(entity.getRecordDate(), "MM/dd");
                    // A null formatted date is shown as empty text.
                    holder1.dateText.setText(formatTime == null ? "" : formatTime);


                    // The listener captures this bind's position and entity. Clicking another day
                    // moves the show flag and the selection, then rebinds every column. The header
                    // is refreshed on every click, including a click on the day already selected.
                    holder1.clickView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if ((selectedPosition >= 0) && (position != selectedPosition)) {
                                entities.get(selectedPosition).setShow(false);
                                entity.setShow(true);

                                selectedPosition = position;

                                notifyDataSetChanged();
                            }

                            updateValueTexts(entity.getHotInValue(), entity.getHotOutValue());
                        }
                    });

                }

            }
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        @Override
        public int getItemCount() {
            return entities.size();
        }

        /**
         * Holds the two bars, the selection marker, the date label and the clickable area of one
         * column.
         */
        class ColumnViewHolder extends RecyclerView.ViewHolder {
            View hotInBarView;
            View hotOutBarView;
            ImageView selectImage;
            TextView dateText;

            View clickView;

            ColumnViewHolder(View itemView) {
                super(itemView);

                hotInBarView = itemView.findViewById(R.id.hotInBarView);
                hotOutBarView = itemView.findViewById(R.id.hotOutBarView);

                selectImage = (ImageView) itemView.findViewById(R.id.hotSelectBarImg);
                dateText = (TextView) itemView.findViewById(R.id.hotDateText);

                RelativeLayout barLayout = (RelativeLayout) itemView.findViewById(R.id.hotBarLayout);
                clickView = itemView.findViewById(R.id.rlClick);
            }

        }

    }

}
