/*
 * Earnings summary card that inflates its own layout and adds four amount cells, one for each
 * entry of estimateTitles. It also wires the income-statement row and the withdraw button. setData
 * fills cells 0 to 3 by position from the estimate bean, stores the income-statement URL for the
 * row's click handler, and shows the withdrawable amount. The order in which initView adds the
 * cells must match the order in which setData reads them.
 */
package com.dornenex.distribution.mine.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dornenex.distribution.mine.vo.MinePagerDataVo;
import com.dornenex.nutritionscale.R;

import unnamed.EventTracker;
import unnamed.NavigationUtils;
import unnamed.ShopRouter;

public class DistributionMineMoneyItemParentView extends LinearLayout {
    public LinearLayout moneyNumLayout;
    public TextView withdrawNumView;
    /**
     * The titles are in cell order: today, this month, last month, last month settled. Index i
     * labels child i.
     */
    public String[] estimateTitles = new String[]{
            "今日预估", "本月预估", "上月预估", "上月结算"
    };
    public String incomeStatementUrl;

    public DistributionMineMoneyItemParentView(Context context) {
        this(context, null);
    }

    public DistributionMineMoneyItemParentView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DistributionMineMoneyItemParentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    public final void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Inflating with this as the parent attaches the layout to this view, so the lookups below
        // search this view's own tree.
        View rootView = LayoutInflater.from(context).inflate(R.layout.distribution_mine_money_layout, this);
        moneyNumLayout = rootView.findViewById(R.id.mine_id_money_num_layout);
        withdrawNumView = rootView.findViewById(R.id.mine_id_money_withdraw_num);
        TextView withdraw = rootView.findViewById(R.id.mine_id_with_draw);
        LinearLayout incomeStatementLayout = rootView.findViewById(R.id.mine_id_income_statement_layout);
        // The loop bound of 4 matches the number of titles.
        for (int i = 0; i < 4; i++) {
            DistributionMineMoneyItemView itemView = new DistributionMineMoneyItemView(context);
            // The width is -1 (MATCH_PARENT) and the height is -2 (WRAP_CONTENT). A weight of 1 on
            // each cell gives all four an equal share of the row.
            LayoutParams lp = new LayoutParams(-1, -2);
            lp.weight = 1f;
            lp.gravity = Gravity.CENTER_HORIZONTAL;
            itemView.setTextContent(estimateTitles[i]);
            itemView.setLayoutParams(lp);
            moneyNumLayout.addView(itemView);
        }
        incomeStatementLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before setData has supplied a URL, a click only records the tracking event.
                if (!TextUtils.isEmpty(incomeStatementUrl)) {
                    ShopRouter.openShop(getContext(), incomeStatementUrl);
                }
                EventTracker.track("ST224");
            }
        });
        withdraw.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationUtils.openWithdraw(v.getContext());
            }
        });
    }

    public void setData(MinePagerDataVo data) {
        // Null data leaves whatever was shown before.
        if (null == data) {
            return;
        }
        if (null != moneyNumLayout) {
            // getEstimate must be non-null here; its four values go to children 0, 1, 2 and 3 in
            // title order.
            MinePagerDataVo.EstimateBean bean = data.getEstimate();
            DistributionMineMoneyItemView today = (DistributionMineMoneyItemView) moneyNumLayout.getChildAt(0);
            today.setData(bean.getToday());
            DistributionMineMoneyItemView thisMonth = (DistributionMineMoneyItemView) moneyNumLayout.getChildAt(1);
            thisMonth.setData(bean.getMonth());
            DistributionMineMoneyItemView lastMonth = (DistributionMineMoneyItemView) moneyNumLayout.getChildAt(2);
            lastMonth.setData(bean.getLastMonth());
            DistributionMineMoneyItemView lastMonthSettlement = (DistributionMineMoneyItemView) moneyNumLayout.getChildAt(3);
            lastMonthSettlement.setData(bean.getLastMonthSettlement());
        }

        // Requires getGeneralUrl to be non-null. The stored URL is read later by the
        // income-statement click handler.
        incomeStatementUrl = data.getGeneralUrl().getIncomeStatementUrl();

        if (null != withdrawNumView) {
            withdrawNumView.setText(String.valueOf(data.getAmount()));
        }
    }
}
