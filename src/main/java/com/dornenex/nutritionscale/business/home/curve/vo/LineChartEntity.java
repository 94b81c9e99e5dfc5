/*
 * Builds MPAndroidChart line data from several entry lists and then restyles the same data sets in
 * place. Only the constructor creates data sets. Every other method walks the shared dataSets
 * list, so one call changes all lines at once. drawCircle and toggleFilled call invalidate
 * themselves. The formatter, legend, axis and marker setters do not, so a redraw after them is
 * left to the caller.
 */
package com.dornenex.nutritionscale.business.home.curve.vo;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts one line per non-null entry list on a LineChart (label and colour by index) and styles
 * those lines: circles, filled area, value texts, legend, axis labels and marker.
 */
public class LineChartEntity {

    public LineChart chart;
    /**
     * Holds only the lines built from non-null lists. If some lists are skipped, index i here no
     * longer matches the index into entries, labels or colours.
     */
    public List<ILineDataSet> dataSets = new ArrayList<>();

    public LineChartEntity(LineChart chart, List[] entries, String[] labels, int[] chartColors, int valueColor, float textSize) {
        this.chart = chart;
        for (int i = 0; i < entries.length; i++) {
            if (entries[i] == null) {
                continue;
            }
            // The label is taken by the same index, or is empty when labels is null or too short.
            // For example, three lists with labels {"a"} get "a", "", "".
            LineDataSet dataSet = new LineDataSet((List<Entry>) entries[i], labels != null && i < labels.length ? labels[i] : "");
            // Colours repeat by index. For example, two colours give lists 0, 1, 2 the colours 0,
            // 1, 0. chartColors must not be empty, since a modulo by zero throws.
            int color = chartColors[i % chartColors.length];
            dataSet.setColor(color);
            dataSet.setLineWidth(1.5f);
            // Circles start off; drawCircle can turn them on later.
            dataSet.setDrawCircles(false);
            dataSet.setValueTextColor(valueColor);
            dataSet.setValueTextSize(textSize);
            dataSet.setHighLightColor(color);
            dataSets.add(dataSet);
        }
        // Set even when every list is null, which gives an empty LineData.
        chart.setData(new LineData(dataSets));
    }

    public void drawCircle(boolean draw, int circleColor, Context context) {
        for (ILineDataSet set : dataSets) {
            // The cast holds because the constructor adds only LineDataSet objects.
            LineDataSet dataSet = (LineDataSet) set;
            dataSet.setDrawCircles(draw);
            dataSet.setCircleColor(circleColor);
            dataSet.setCircleRadius(3f);
            dataSet.setDrawCircleHole(false);
        }
        chart.invalidate();
    }

    /**
     * Fills the area under each line: with drawables[i] when drawables are given, else with
     * colors[i].
     */
    public void toggleFilled(Drawable[] drawables, int[] colors, boolean filled) {
        for (int i = 0; i < dataSets.size(); i++) {
            LineDataSet dataSet = (LineDataSet) dataSets.get(i);
            dataSet.setDrawFilled(filled);
            if (drawables != null && i < drawables.length) {
                dataSet.setFillDrawable(drawables[i]);
            } else if (colors != null && i < colors.length) {
                dataSet.setFillColor(colors[i]);
            }
        }
        chart.invalidate();
    }

    public void setDataValueFormatter(IValueFormatter formatter) {
        // The same formatter instance is shared by every line.
        for (ILineDataSet set : dataSets) {
            ((LineDataSet) set).setValueFormatter(formatter);
        }
    }

    public void updateLegendOrientation(Legend.LegendVerticalAlignment vertical, Legend.LegendHorizontalAlignment horizontal,
                                        Legend.LegendOrientation orientation) {
        Legend legend = chart.getLegend();
        legend.setVerticalAlignment(vertical);
        legend.setHorizontalAlignment(horizontal);
        legend.setOrientation(orientation);
        // The legend is always drawn outside the chart area, whatever alignments are passed.
        legend.setDrawInside(false);
    }

    public void setAxisFormatter(IAxisValueFormatter xFormatter, IAxisValueFormatter yFormatter) {
        chart.getXAxis().setValueFormatter(xFormatter);
        // Only the left Y axis gets the formatter; the right one keeps its own.
        chart.getAxisLeft().setValueFormatter(yFormatter);
    }

    public void setMarkView(MarkerView markerView) {
        markerView.setChartView(chart);
        chart.setMarker(markerView);
    }
}
