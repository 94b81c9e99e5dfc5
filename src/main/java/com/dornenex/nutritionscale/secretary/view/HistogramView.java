/*
 * Scales each bar against the longest period in the list, so the tallest bar fills the height left
 * after a label strip at the top and one at the bottom, each as tall as the text size.
 * setHistogramList swaps the list and requests a redraw, and onDraw recomputes everything from the
 * list on each pass.
 */
package com.dornenex.nutritionscale.secretary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.dornenex.nutritionscale.secretary.MenstruationModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Bar chart of the stored periods: one bar per period, its height the period length in days
 * (begin to end, both counted), labelled with that number.
 */
public class HistogramView extends View {
    private static final long DAY = 86400000L;
    private final Paint bar = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<MenstruationModel> list = new ArrayList<>();

    public HistogramView(Context context) {
        this(context, null);
    }

    public HistogramView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bar.setColor(Color.rgb(240, 90, 120));
        text.setColor(Color.DKGRAY);
        text.setTextAlign(Paint.Align.CENTER);
        text.setTextSize(28);
    }

    public void setHistogramList(List<MenstruationModel> list) {
        this.list = list != null ? list : new ArrayList<MenstruationModel>();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (list.isEmpty()) {
            return;
        }
        // Starts at 1 so the division in top never divides by zero, even if a period computes to 0
        // days or less.
        int max = 1;
        for (MenstruationModel m : list) {
            max = Math.max(max, days(m));
        }
        // Each period gets an equal slot w wide, and its bar fills the middle half of that slot.
        float w = getWidth() / (float) list.size();
        float h = getHeight() - text.getTextSize() * 2;
        for (int i = 0; i < list.size(); i++) {
            int d = days(list.get(i));
            // For a view 300 tall with text size 28, h is 244; a 5-day bar against a 7-day max
            // gives top = 300 - 28 - 174.3, about 97.7.
            float top = getHeight() - text.getTextSize() - h * d / max;
            canvas.drawRect(i * w + w / 4, top, i * w + w * 3 / 4, getHeight() - text.getTextSize(), bar);
            canvas.drawText(String.valueOf(d), i * w + w / 2, top - 4, text);
        }
    }

    private static int days(MenstruationModel m) {
        // Rounding keeps a span that crosses a 23- or 25-hour day whole, and a period beginning
        // and ending on the same day gives 1.
        return (int) Math.round((m.getEndTime() - m.getBeginTime()) / (double) DAY) + 1;
    }
}
