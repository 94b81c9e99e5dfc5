/*
 * Drives an expandable list of the day's records: one group per meal in the sparse array, followed
 * by a single exercise group, with food or exercise entries as children. A long press on a child
 * opens a popup whose delete item asks for confirmation; deleteData then queues the row and sends
 * a delete request with mHandler. On success the handler removes the oldest queued row from its
 * list, broadcasts com.dornenex.scale.delete and refreshes the views. groupSize, energySize and
 * the stored positions are shared between the view builders, the popup and the handler.
 */
package com.dornenex.nutritionscale.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.constants.CommonData;
import com.dornenex.nutritionscale.constants.Constant;
import com.dornenex.nutritionscale.db.service.EnergyConsumptionService;
import com.dornenex.nutritionscale.db.service.FoodPairingService;
import com.dornenex.nutritionscale.entity.CbData;
import com.dornenex.nutritionscale.entity.EnergyConsumption;
import com.dornenex.nutritionscale.entity.FoodPairing;
import com.dornenex.nutritionscale.nettask.DataTask;
import com.dornenex.nutritionscale.utils.SettingManager;
import com.dornenex.nutritionscale.utils.UtilTooth;
import com.dornenex.nutritionscale.view.CommonDialog;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.xutils.common.util.LogUtil;

/**
 * 展示主界面列表数据
 */
public class ExpandableListAdapter extends BaseExpandableListAdapter {
    private Context context;

    /**
     * Exercise entries shown as children of the last group; when null, energySize stays 0, so that
     * group has no children.
     */
    List<EnergyConsumption> energyConsumptionList;
    /**
     * Meal groups in index order; valueAt(i) gives the meal for group i.
     */
    SparseArray<FoodPairing> foodPairingSparseArray;
    private EnergyConsumptionService energyConsumptionService;
    private FoodPairingService foodPairingService;
    /**
     * groupSize is the meal count taken once in the constructor and marks where the exercise group
     * begins; energySize is the exercise child count, lowered as exercise deletes succeed so that
     * it keeps pace with the list.
     */
    int groupSize, energySize;
    private PopupWindow popupWindow;
    /**
     * Type of the latest delete, 1 for a meal item and 0 for exercise; the handler overwrites it
     * from the queued entry.
     */
    private int deletePeiCan = 1;
    /**
     * Each sent delete request queues its type, its list and its row, oldest first.
     */
    private final LinkedList<Object[]> pendingDeletes = new LinkedList<>();
    /**
     * Made with the no-argument Handler constructor, so it runs on the Looper of the thread that
     * builds the adapter; it is handed to DataTask with each delete request.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case Constant.DELETE_ONE_FOOD_OR_SPORT_DATA_SUCCESS:
                    // Matches this success to the oldest request still waiting; an empty queue
                    // leaves nothing to match, and the reply is ignored.
                    Object[] pending = pendingDeletes.poll();
                    if (pending == null) {
                        break;
                    }
                    // The branch follows the queued entry's own type, not the latest value set by
                    // deleteData, so a meal delete and an exercise delete in flight together are
                    // each handled by their own kind.
                    deletePeiCan = (Integer) pending[0];
                    if (deletePeiCan == 1) {
                        // The row removed is the one queued when its delete request was sent.
                        ((List<?>) pending[1]).remove(pending[2]);
                        Intent mIntent = new Intent("com.dornenex.scale.delete");
                        context.sendBroadcast(mIntent);
                        // Meal children are counted from the live CbData list, so removing the row
                        // is enough to shrink the group; no counter changes here.
                        notifyDataSetChanged();
                        LogUtil.e("****成功删除一条配餐数据****");
                    } else if (deletePeiCan == 0) {
                        ((List<?>) pending[1]).remove(pending[2]);
                        // The exercise group's child count is this counter, not the list size, so
                        // it is lowered together with the removal.
                        energySize--;
                        Intent mIntent = new Intent("com.dornenex.scale.delete");
                        context.sendBroadcast(mIntent);
                        notifyDataSetChanged();
                        LogUtil.e("****成功删除一条运动消耗数据****");
                    }
                    break;
                // A failed delete drops its queued row too, so the next reply meets its own row.
                case Constant.DELETE_ONE_FOOD_OR_SPORT_DATA_FAIL:
                case Constant.RESPONSE_ERROR:
                    pendingDeletes.poll();
                    break;

            }
        }
    };

    /**
     * The sparse array must be non-null, while the exercise list may be null. Both collections are
     * kept by reference, so later changes to them show after notifyDataSetChanged; groupSize is
     * read only here.
     */
    public ExpandableListAdapter(Context context, SparseArray<FoodPairing> foodPairingSparseArray, List<EnergyConsumption> energyConsumptionList) {
        this.context = context;
        this.energyConsumptionList = energyConsumptionList;
        this.foodPairingSparseArray = foodPairingSparseArray;
        energyConsumptionService = new EnergyConsumptionService(context);
        foodPairingService = new FoodPairingService(context);
        groupSize = foodPairingSparseArray.size();
        if (energyConsumptionList != null) {
            energySize = energyConsumptionList.size();
        }
    }

    /**
     * 有几个父目录
     */
    @Override
    public int getGroupCount() {
        // One more than the meal count, for the exercise group that always comes last: three meals
        // give four groups, and index 3 is exercise.
        return foodPairingSparseArray.size() + 1;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Positions below groupSize are meals and report their CbData count, or 0 when the meal
        // has no list; any later position is the exercise group.
        if (groupPosition < groupSize) {
            return foodPairingSparseArray.valueAt(groupPosition).getCbDataList() != null ? foodPairingSparseArray.valueAt(groupPosition).getCbDataList().size() : 0;
        } else {
            return energySize;
        }
    }

    /**
     * 获取父列表对应位置
     */
    @Override
    public Object getGroup(int groupPosition) {
        // The exercise group has no backing object, so it returns null.
        return groupPosition < groupSize ? foodPairingSparseArray.valueAt(groupPosition) : null;
    }

    /**
     * 获取子列表对应位置
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Meal children come from the meal's CbData list, or null if the meal has none; exercise
        // children come by position from energyConsumptionList.
        return groupPosition < groupSize ? (foodPairingSparseArray.valueAt(groupPosition).getCbDataList() != null ? foodPairingSparseArray.valueAt(groupPosition).getCbDataList().get(childPosition) : null) : energyConsumptionList.get(childPosition);
    }

    /**
     * 定一个长整型数值，父级的只要保证唯一就好
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * 如果一个组ID的对象与其他的ID是稳定的，例如，不发生改变.
     */
    @Override
    public boolean hasStableIds() {
        // Ids are plain positions that shift after a delete and repeat across groups, so they are
        // reported as unstable.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        // A new view is inflated on every call and convertView is never reused, so the arrow and
        // label are always set on a fresh layout.
        View view = LinearLayout.inflate(context, R.layout.item_record_catering_first_level, null);
        TextView tv_catering_type = (TextView) view.findViewById(R.id.tv_catering_type);
        ImageView iv_right_arrow = (ImageView) view.findViewById(R.id.iv_right_arrow);
        if (isExpanded) {
            iv_right_arrow.setImageResource(R.mipmap.yinshi2);
        } else {
            iv_right_arrow.setImageResource(R.mipmap.yinshi_1);
        }
        // Pairing types 1 to 4 pick the breakfast, lunch, dinner and meal strings, each with its
        // icon; any other type leaves the layout's default text.
        if (groupPosition < groupSize) {
            FoodPairing foodPairing = foodPairingSparseArray.valueAt(groupPosition);
            int type = foodPairing.getPairingType();
            LogUtil.e("******type***" + type);
            if (type == 1) {
                tv_catering_type.setText(R.string.breakfast);
                tv_catering_type.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.zaocan1, 0, 0, 0);
            } else if (type == 2) {
                tv_catering_type.setText(R.string.lunch);
                tv_catering_type.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.wucan1, 0, 0, 0);

            } else if (type == 3) {
                tv_catering_type.setText(R.string.dinner);
                tv_catering_type.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.wucan, 0, 0, 0);

            } else if (type == 4) {
                tv_catering_type.setText(R.string.meal);
                tv_catering_type.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.jiacan2, 0, 0, 0);

            }

        } else {
            // Any index from groupSize on shows the exercise header.
            tv_catering_type.setText(R.string.exerciseConsumption);
            tv_catering_type.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.yundong2, 0, 0, 0);

        }


        return view;
    }

    /**
     * Target of the latest long press, written by showPopup and read by the shared delete listener
     * on confirmation; inside getChildView the parameters of the same names hide these fields.
     */
    int groupPosition = 0, childPosition = 0;

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Inflated fresh for each child, like the group view.
        View view = LinearLayout.inflate(context, R.layout.item_list_view, null);
        LogUtil.i("===groupPosition:" + groupPosition + "====childPosition:" + childPosition);
        TextView tv_foods_name, tv_consume, tv_weight;
        LinearLayout layout_item;
        tv_foods_name = (TextView) view.findViewById(R.id.tv_foods_name);
        tv_consume = (TextView) view.findViewById(R.id.tv_consume);
        tv_weight = (TextView) view.findViewById(R.id.tv_weight);
        layout_item = (LinearLayout) view.findViewById(R.id.layout_item);
        view.findViewById(R.id.delete_button);
        View v1 = view.findViewById(R.id.v1);


        if (groupPosition < groupSize) {

            // The list is not null-checked here because getChildrenCount reports 0 for a meal
            // without a list, so no child position is requested for it.
            CbData cbData = foodPairingSparseArray.valueAt(groupPosition).getCbDataList().get(childPosition);
            tv_foods_name.setText(cbData.getFoodName());
            // Energy is truncated to an int before UtilTooth.keep1Point, so 152.8 is passed as
            // 152.
            tv_consume.setText(UtilTooth.keep1Point((int) cbData.getFoodEnergy()) + " kcal");
            tv_weight.setText(cbData.getWeight() + "g");
            // Only meal rows make v1 visible; exercise rows keep the visibility set in the layout.
            v1.setVisibility(View.VISIBLE);
        } else {
            // A null list or a position past energySize leaves the row with its layout text.
            if (energyConsumptionList != null && childPosition < energySize) {
                EnergyConsumption energyConsumption = energyConsumptionList.get(childPosition);
                if (energyConsumption != null) {
                    tv_foods_name.setText(energyConsumption.getSport_name());
                    tv_consume.setText(energyConsumption.getTime() + " 分钟");
                    tv_weight.setText(energyConsumption.getConsume() + " kcal");
                }
            }
        }

        // The listener captures this call's final positions, so each row's long press reports its
        // own group and child.
        layout_item.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                LogUtil.e("===长按item删除记录:groupPosition:" + groupPosition + " childPosition:" + childPosition);
                showPopup(v, groupPosition, childPosition);

                // Returning false leaves the long click unconsumed, so the list's own long-click
                // handling can still run.
                return false;
            }
        });
        return view;
    }

    /**
     * Queues the row and sends its delete request; the list itself is not touched until the
     * handler receives a success.
     */
    private void deleteData(int groupPosition, int childPosition) {
        LogUtil.e("=====groupSize:" + groupSize + " groupPosition:" + groupPosition + "  childPosition:" + childPosition);
        if (groupPosition < groupSize) {
            try {
                List<CbData> cbDataList = foodPairingSparseArray.valueAt(groupPosition).getCbDataList();
                // An empty or null list or a null row sends nothing and queues nothing.
                if (cbDataList != null && cbDataList.size() > 0) {
                    CbData cbData = cbDataList.get(childPosition);
                    if (cbData != null) {
                        int id = cbData.getId();
                        LogUtil.e("删除配餐记录：" + cbData.toString() + "***id**" + id);
                        deletePeiCan = 1;
                        Map<String, String> map = new HashMap<>();
                        map.put("id", id + "");
                        map.put("token", new SettingManager(context).getToken());
                        LogUtil.e("***map id***" + map.get("id"));
                        // Queued before the request goes out, so even a quick reply finds its
                        // entry; the entry holds the row object itself, so removal does not depend
                        // on the row's position when the reply arrives.
                        pendingDeletes.add(new Object[]{1, cbDataList, cbData});
                        // Meal items use the DELETE_ONE_FOOD_PAIR_DATA endpoint; both kinds share
                        // this DataTask method and the same handler.
                        DataTask.deleteOneFoodPairData(CommonData.DELETE_ONE_FOOD_PAIR_DATA, map, mHandler);
                    }
                }
            } catch (Exception e) {
                // Any exception in this branch, such as an out-of-range child position, is printed
                // and not rethrown.
                e.printStackTrace();
            }
        } else {

            // Uses the same position guard as getChildView, so an entry past energySize is not
            // deleted.
            if (energyConsumptionList != null && childPosition < energySize) {
                EnergyConsumption energyConsumption = energyConsumptionList.get(childPosition);
                LogUtil.e("删除运动消耗记录：" + energyConsumption.toString());
                deletePeiCan = 0;
                if (energyConsumption != null) {
                    int id = energyConsumption.getId();
                    LogUtil.e("***删除后的大小**" + energyConsumptionList.size() + "***id**" + id);
                    Map<String, String> map = new HashMap<>();
                    map.put("id", id + "");
                    map.put("token", new SettingManager(context).getToken());
                    LogUtil.e("***map id***" + map.get("id"));
                    pendingDeletes.add(new Object[]{0, energyConsumptionList, energyConsumption});
                    // Exercise entries differ from meal items only in the
                    // DELETE_ONE_SPORT_EXPEND_DATA endpoint and the type 0 in the queued entry.
                    DataTask.deleteOneFoodPairData(CommonData.DELETE_ONE_SPORT_EXPEND_DATA, map, mHandler);
                }
            }
        }
    }

    private void showPopup(View view, int groupPosition1, int childPosition1) {
        // Stored in fields because the delete listener is built once, with the first popup, and
        // must act on whichever row was pressed last.
        groupPosition = groupPosition1;
        childPosition = childPosition1;
        LogUtil.i(">>showPopup groupPosition1:" + groupPosition1 + " childPosition1:" + childPosition1);
        // The popup and its views are created on the first long press and reused afterwards.
        if (popupWindow == null) {
            View popView = LayoutInflater.from(context).inflate(R.layout.layout_long_click_dialog, null);
            TextView tvDelte = (TextView) popView.findViewById(R.id.tv_delete);
            tvDelte.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtil.e("*****删除提示****");
                    String content = context.getString(R.string.isDeleteTheData);
                    new CommonDialog(context, R.style.dialog, content, new CommonDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            // Deletion runs only on confirm; either choice closes the dialog.
                            if (confirm) {
                                dialog.dismiss();
                                deleteData(groupPosition, childPosition);
                            } else {
                                dialog.dismiss();
                            }
                        }
                    }).setTitle(context.getString(R.string.hint)).setPositiveButton(context.getString(R.string.yes))
                            .setNegativeButton(context.getString(R.string.no)).show();
                    // The popup closes as soon as the dialog opens, whatever the user chooses
                    // next.
                    popupWindow.dismiss();
                }
            });
            popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setAnimationStyle(R.style.PopAnimStyle);
            popupWindow.setOutsideTouchable(true);
            // A background together with outside-touchable lets a touch outside the popup dismiss
            // it.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
        }

        // A popup still open from an earlier press is closed before it is shown again at the new
        // row.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }

        //show location
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Places the popup one row height above the pressed row: a row whose top is at y=800 with
        // height 120 puts it at y=680.
        popupWindow.showAtLocation(view, Gravity.TOP, 0, location[1] - view.getHeight());

    }

    /**
     * 子节点是否可选中，如果设置成false，
     * 子节点的点击事件将不会被触发
     *
     * @param groupPosition
     * @param childPosition
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child click events fire.
        return true;//选中
    }
}
