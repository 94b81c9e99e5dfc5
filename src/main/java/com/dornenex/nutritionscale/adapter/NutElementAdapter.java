/*
 * Shows one nutrient per row with its name, an optional note, and an amount followed by a unit
 * label. Rows come from the list handed to the AutoRVAdapter superclass, read here as dataList,
 * and every row uses item_nut_element.
 */
package com.dornenex.nutritionscale.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.entity.NutElementBean;

import java.util.List;

import unnamed.AutoViewHolder;
import unnamed.LogUtils;

public class NutElementAdapter extends AutoRVAdapter {

    public Context context;

    public NutElementAdapter(Context context, List<NutElementBean> datas) {
        super(context, datas);
        this.context = context;
    }

    @Override
    public void onBindItem(AutoViewHolder holder, int position) {
        NutElementBean bean = (NutElementBean) dataList.get(position);
        if (bean != null) {
            LogUtils.debug("***item***" + bean.toString());
            holder.getTextView(R.id.tvNutName).setText(bean.getNutName());
            // A null or empty note hides the note view with GONE, so it takes no space in the row.
            if (!TextUtils.isEmpty(bean.getNutNote())) {
                holder.getTextView(R.id.tvNutSum).setVisibility(View.VISIBLE);
                holder.getTextView(R.id.tvNutSum).setText(bean.getNutNote());
            } else {
                holder.getTextView(R.id.tvNutSum).setVisibility(View.GONE);
            }
            int unit = bean.getUnit();
            String unitName;
            // Unit codes 0 to 3 map to the ug, mg, g and kcal labels, and any other code falls
            // back to g.
            switch (unit) {
                case 0:
                    unitName = context.getString(R.string.ug);
                    break;
                case 1:
                    unitName = context.getString(R.string.mg);
                    break;
                case 2:
                    unitName = context.getString(R.string.g);
                    break;
                case 3:
                    unitName = context.getString(R.string.kcal);
                    break;
                default:
                    unitName = context.getString(R.string.g);
                    break;
            }
            // A null amount prints as 0; for example, a null amount with code 1 shows 0 followed
            // by the mg label.
            holder.getTextView(R.id.tvNutNum).setText((bean.getNutNum() == null ? 0 : bean.getNutNum()) + unitName);
        }
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_nut_element;
    }


}
