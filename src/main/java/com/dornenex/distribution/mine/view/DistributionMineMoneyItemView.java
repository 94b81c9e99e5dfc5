/*
 * One cell of the earnings card, showing an amount above a caption, inflated from its own layout.
 * The parent card sets the caption once through setTextContent and updates the amount through
 * setData.
 */
package com.dornenex.distribution.mine.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dornenex.nutritionscale.R;

public class DistributionMineMoneyItemView extends LinearLayout {

    public TextView moneyNumView;
    public TextView moneyContentView;

    public DistributionMineMoneyItemView(Context context) {
        this(context, null);
    }

    public DistributionMineMoneyItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DistributionMineMoneyItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    public final void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.distribution_mine_money_item, this);
        moneyNumView = rootView.findViewById(R.id.mine_id_money_num);
        moneyContentView = rootView.findViewById(R.id.mine_id_money_content);
    }

    public void setData(double amount) {
        if (null != moneyNumView) {
            // String.valueOf(double) uses Java's default form, so 12.5 shows as "12.5" and 3 shows
            // as "3.0", with no fixed number of decimals.
            moneyNumView.setText(String.valueOf(amount));
        }
    }

    public void setTextContent(String text) {
        // A null or empty caption keeps the text the layout already has.
        if (null != moneyContentView && !TextUtils.isEmpty(text)) {
            moneyContentView.setText(text);
        }
    }
}
