/*
 * Shows CbData food entries as rows of name, weight in grams, energy in kcal and weigh time, with
 * one row drawn on a highlighted background. getView reuses recycled rows through a ViewHolder
 * kept in the view's tag. The adapter reads, appends to and clears whichever list object it was
 * last given.
 */
package com.dornenex.nutritionscale.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.entity.CbData;
import com.dornenex.nutritionscale.utils.LogUtils;
import com.dornenex.nutritionscale.utils.UtilTooth;

import java.util.List;

public class FoodPeiCanListAdapter extends BaseAdapter {
	private static String TAG="FoodPeiCanListAdapter";
	private Context context;

	private List<CbData> nutrientBoList;
	/**
	 * Index of the highlighted row; -1 matches no row, since positions start at 0.
	 */
	public int selectedPosition = -1;

	public FoodPeiCanListAdapter(Context context, List<CbData> nutrientBoList) {
		this.context = context;
		this.nutrientBoList = nutrientBoList;
	}

	@Override
	public int getCount() {
		return nutrientBoList == null ? 0: nutrientBoList.size();
	}
	
	/**
	 * Empties the list object in place and does not notify, so the screen changes only after
	 * notifyDataSetChanged runs, which addData also calls.
	 */
	public void clearList(){
		if(nutrientBoList != null){
			nutrientBoList.clear();
		}
	}

	public void addData(List<CbData> nutrientBoList) {
		this.nutrientBoList.addAll(nutrientBoList);
		notifyDataSetChanged();
	}

	/**
	 * Only stores the index; a row's colour changes the next time getView runs for it.
	 */
	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	/**
	 * Keeps the caller's list object itself, so later clearList and addData calls change that same
	 * list; no redraw is triggered here.
	 */
	public void setList(List<CbData> nutrientBoList) {
		this.nutrientBoList = nutrientBoList;
	}

	@Override
	public Object getItem(int position) {
		return nutrientBoList.get(position);
	}
	

	@Override
	public long getItemId(int position) {
		return position;
	}

	public class ViewHolder {
        TextView tv_food_name;
        TextView tv_food_weight;
		TextView tv_kcal;
        TextView tv_add_time;
		LinearLayout layout_foot;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = View.inflate(context, R.layout.item_peican_food, null);

			viewHolder.tv_food_name = (TextView)convertView.findViewById(R.id.tv_food_name);
			viewHolder.tv_food_weight = (TextView)convertView.findViewById(R.id.tv_food_weight);
			viewHolder.tv_kcal = (TextView)convertView.findViewById(R.id.tv_kcal);
			viewHolder.tv_add_time = (TextView)convertView.findViewById(R.id.tv_add_time);
			viewHolder.layout_foot = (LinearLayout)convertView.findViewById(R.id.layout_foot);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Both branches set the background because a recycled row may still carry the highlight of
		// an earlier position.
		if (selectedPosition == position) {
			viewHolder.layout_foot.setBackground(context.getResources().getDrawable(R.drawable.round_gree_peican_layout));
		} else {
			viewHolder.layout_foot.setBackground(context.getResources().getDrawable(R.drawable.round_peican_layout));
		}
		 final CbData cbData = nutrientBoList.get(position);
		LogUtils.d(TAG,"cbData:"+cbData.toString());
		viewHolder.tv_food_name.setText(cbData.getFoodName());
		// Weight is shown as stored with a g suffix, while energy is formatted by keep1Point
		// before the kcal suffix.
		viewHolder.tv_food_weight.setText(cbData.getWeight()+"g");
		viewHolder.tv_kcal.setText(UtilTooth.keep1Point(cbData.getFoodEnergy())+"kcal");
		viewHolder.tv_add_time.setText(cbData.getWeighTime());


		return convertView;
	}

}
