/*
 * Shows a tooltip for a highlighted chart point. When the chart highlights an entry it calls
 * refreshContent, which fills the value text from the entry's y and the date text from the
 * ChartDataEntity at the index given by the entry's x. getOffset then places the marker using the
 * vertical draw position saved in that same call. The valueType given at construction picks the
 * value format.
 */
package com.dornenex.nutritionscale.business.home.curve.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.business.home.curve.vo.ChartDataEntity;

import java.util.List;

import unnamed.LogUtils;
import unnamed.NumberUtils;
import unnamed.UnitFormatter;
import unnamed.UserPrefs;

public class CurMarkView extends MarkerView {

    /**
     * Preference store handed to UnitFormatter to pick the unit suffix for value types 0, 2 and
     * any type not listed in the switch.
     */
    public UserPrefs unitHelper;
    public TextView dateView;
    public TextView contentView;
    public List<ChartDataEntity> dataList;
    /**
     * Chooses the format in refreshContent: 0 is a weight with unit, 1 and 3 a percentage, 2 and
     * any other number a value with unit, and 4 a bare number.
     */
    public int valueType = 0;
    /**
     * Vertical draw position of the last highlight, which getOffset subtracts; before the first
     * refreshContent the marker is shifted up by 1000 pixels.
     */
    public float markOffsetY = 1000;

    public CurMarkView(Context context, int valueType, List<ChartDataEntity> data) {
        super(context, R.layout.marker_view_cur);
        unitHelper = UserPrefs.getInstance(context);
        dateView = findViewById(R.id.tvDate);
        contentView = findViewById(R.id.tvContent);
        this.valueType = valueType;
        this.dataList = data;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Saved first so that getOffset, which the chart calls when drawing after this method,
        // uses this highlight's y.
        markOffsetY = highlight.getDrawY();
        if (e instanceof CandleEntry) {
            CandleEntry ce = (CandleEntry) e;
            // Candle entries show only their high, rounded to 0 decimals, and the date text keeps
            // whatever it held before.
            contentView.setText("" + Utils.formatNumber(ce.getHigh(), 0, true));
        } else {
            LogUtils.log("*****e-->" + e.toString());
            switch (valueType) {
                case 0:
                    contentView.setText(NumberUtils.formatWeight(e.getY()) + UnitFormatter.getUnitText(unitHelper));
                    break;
                case 1:
                    contentView.setText(NumberUtils.formatValue(e.getY()) + "%");
                    break;
                case 2:
                    contentView.setText(NumberUtils.formatValue(e.getY()) + UnitFormatter.getUnitText(unitHelper));
                    break;
                case 3:
                    contentView.setText(NumberUtils.formatValue(e.getY()) + "%");
                    break;
                case 4:
                    contentView.setText(String.valueOf(NumberUtils.formatValue(e.getY())));
                    break;
                default:
                    contentView.setText(NumberUtils.formatValue(e.getY()) + UnitFormatter.getUnitText(unitHelper));
                    break;
            }
            // the entry's x value is the index into the data list
            int idx = (int) e.getX();
            // With no list the value is still shown but the date keeps its earlier text; super
            // still runs so the view is re-measured.
            if (dataList == null) {
                super.refreshContent(e, highlight);
                return;
            }
            // The size is compared with the float x, not with idx; e.g. size 3 and x 2.7 passes
            // and reads index 2, while x 3.0 fails and the date is left unchanged.
            if (dataList.size() > e.getX()) {
                ChartDataEntity curData = dataList.get(idx);
                if (curData != null) {
                    dateView.setText(curData.getDate());
                }
            }
        }
        // The library call re-measures and lays out the marker for the new text, so it must come
        // after both texts are set.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Shifting left by half the width centers the marker on the highlight's x; subtracting the
        // saved draw y puts its top at the chart's top, e.g. drawY 240 gives an offset y of -240.
        return new MPPointF(-(getWidth() / 2f), -markOffsetY);
    }

}
