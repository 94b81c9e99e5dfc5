/*
 * Lists searched foods in a recycled row layout: each row shows the nutrient description, a fixed
 * 100g label and the NutrientBo ash value followed by a kilocalorie suffix. Rows are reused
 * through a ViewHolder kept in the view's tag.
 */
package com.dornenex.nutritionscale.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.BaseApplication;
import com.dornenex.nutritionscale.entity.NutrientBo;
import com.dornenex.nutritionscale.utils.LogUtils;

import java.util.List;

/**
 *
 * 搜索后的食物列表的适配器
 *
 */

public class FoodListAdapter extends BaseAdapter {

    private static String TAG = "FoodListAdapter";
    private Context context;

    /**
     * The caller's list itself, not a copy: clearList and addData change it in place, and a null
     * list shows as empty.
     */
    private List<NutrientBo> list;

    @Override
    public int getCount() {

        return list == null ? 0 : list.size();


    }
    /**
     * Empties the held list and leaves a null list untouched; the log reports the size of
     * BaseApplication.nutrientBoList.
     */
    public void clearList() {
        if (list != null){
            list.clear();
            LogUtils.d(TAG, "nutrientBoList size:" + BaseApplication.nutrientBoList.size());
        }
    }
    /**
     * Appends to the held list, so the constructor must have received a non-null list; nothing
     * here notifies the view, so callers refresh it themselves.
     */
    public void addData(List<NutrientBo> list) {

        this.list.addAll(list);

    }
    public FoodListAdapter(Context context, List<NutrientBo> nutrientBoList) {
        this.context = context;

        this.list = nutrientBoList;


    }




    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;
        // A new row is inflated only when there is no view to recycle; otherwise its holder comes
        // back from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_yundong_list, null);

            viewHolder.tv_sport_name = (TextView) convertView.findViewById(R.id.tv_sport_name);//运动名称

            viewHolder.tv_sport_time = (TextView) convertView.findViewById(R.id.tv_sport_time);//运动 时间
            viewHolder.tv_sport_kcal = (TextView) convertView.findViewById(R.id.tv_sport_kcal); //运动卡路里消耗

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.tv_sport_name.setText(list.get(position).getNutrientDesc());
        // Every row shows the same 100g label, whatever the item.
        viewHolder.tv_sport_time.setText("100"+"g");
        viewHolder.tv_sport_kcal.setText(list.get(position).getNutrientAsh() +"千卡");
        return convertView;
    }

    public class ViewHolder {
        TextView tv_sport_name;
        TextView tv_sport_time;
        TextView tv_sport_kcal;

    }
}
