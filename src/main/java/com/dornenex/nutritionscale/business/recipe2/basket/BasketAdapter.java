/*
 * Renders a basket list of title rows and ingredient rows in one RecyclerView, and keeps a set of
 * selected title positions that changes how a title's right icon is drawn. The item type picks the
 * class: type 1 rows are cast to BasketItemMergeVo and all others to BasketAbsVo. So each item's
 * type must match its class. remove and setNewData keep the selected positions aligned with the
 * data. Every selection change notifies the affected rows so convertTitleItem redraws them.
 */
package com.dornenex.nutritionscale.business.recipe2.basket;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dornenex.common.widget.StrikethroughLayout;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.business.recipe2.basket.vo.BasketAbsVo;
import com.dornenex.nutritionscale.business.recipe2.basket.vo.BasketItemMergeVo;
import com.dornenex.nutritionscale.business.recipe2.basket.vo.BasketTitleVo;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.NumberFormatUtils;
import unnamed.StringUtils;

public class BasketAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public static final int ITEM_TYPE_TITLE   = 0;
    public static final int ITEM_TYPE_CONTENT = 1;

    /**
     * Holds adapter positions of selected title rows. It is created by both constructors.
     */
    public Set<Integer> selectedPositions;

    public BasketAdapter(List<MultiItemEntity> data) {
        super(data);
        selectedPositions = new HashSet<>();
        addItemType(ITEM_TYPE_TITLE, R.layout.layout_basket_item_title);
        addItemType(ITEM_TYPE_CONTENT, R.layout.layout_basket_item_content);
    }

    public BasketAdapter() {
        this(null);
        selectedPositions = new HashSet<>();

    }

    /**
     * 清空选择
     */
    public void clearSelection() {
        selectedPositions.clear();
        // Rebinding every row switches each previously selected title back from the delete icon.
        notifyItemRangeChanged(0, getItemCount());
    }

    public void addSelection(int pos) {
        selectedPositions.add(pos);
        // Rebinds just that row so it shows the delete icon. Adding a position twice leaves the
        // set unchanged.
        notifyItemChanged(pos);
    }


    public boolean isSelected(int pos) {
        return selectedPositions.contains(pos);
    }

    /**
     * Finds the first ingredient row whose id equals foodCode, ignoring case, sets its status and
     * writes it back through setData so it is redrawn. Later rows with the same id are left alone,
     * and no match changes nothing.
     */
    public void updateStatusByIngredient(String foodCode, int status, int pos) {
        List<MultiItemEntity> data = getData();
        int size = data.size();
        for (int i = 0; i < size; i++) {
            MultiItemEntity item = data.get(i);
            if (item == null) continue;
            if (item.getItemType() == ITEM_TYPE_CONTENT) {
                BasketItemMergeVo mergeVo = (BasketItemMergeVo) item;
                String ingredientId = mergeVo.getIgredientId();
                if (ingredientId.equalsIgnoreCase(foodCode)) {
                    mergeVo.setStatus(status);
                    setData(i, mergeVo);
                    break;
                }
            }
        }
    }

    @Override
    public void remove(int position) {
        // Example: with {2, 5} selected, remove(2) drops 2 and then moves 5 to 4, leaving {4}
        // aligned with the shifted rows.
        selectedPositions.remove(position);
        Set<Integer> shifted = new HashSet<>();
        for (Integer p : selectedPositions) {
            shifted.add(p > position ? p - 1 : p);
        }
        selectedPositions.clear();
        selectedPositions.addAll(shifted);
        super.remove(position);
    }

    @Override
    public void setNewData(@Nullable List<MultiItemEntity> newData) {
        // Positions from the old list mean nothing for new data, so the selection is emptied
        // first.
        selectedPositions.clear();
        super.setNewData(newData);
    }

    @Override
    public void convert(BaseViewHolder helper, MultiItemEntity item) {
        if (item.getItemType() == ITEM_TYPE_CONTENT) {
            convertMergeItem(helper, (BasketItemMergeVo) item);
        } else {
            convertTitleItem(helper, (BasketAbsVo) item);
        }
    }

    public final void convertMergeItem(BaseViewHolder helper, BasketItemMergeVo entity) {
        helper.setText(R.id.basket_item_id_name, StringUtils.nullToEmpty(entity.getName()));
        helper.setText(R.id.basket_item_id_unit, NumberFormatUtils.format(entity.getUnitNum()) + StringUtils.nullToEmpty(entity.getUnit()));
        StrikethroughLayout layout = helper.getView(R.id.basket_item_id_layout);
        // -1 is the crossed-off status that toggleItemStatus sets.
        if (entity.getStatus() == -1) {
            layout.showLine();
        } else {
            layout.hideLine();
        }
    }

    /**
     * 解析标题
     */
    public final void convertTitleItem(BaseViewHolder helper, BasketAbsVo entity) {
        BasketTitleVo titleVo = entity.getTitleVo();
        if (titleVo != null) {
            helper.setText(R.id.basket_item_id_name, StringUtils.nullToEmpty(titleVo.getFoodName()));
        } else {
            helper.setText(R.id.basket_item_id_name, "");
        }
        // Looks the row up by the holder's current adapter position, the same key addSelection
        // stores.
        int pos = helper.getAdapterPosition();
        if (selectedPositions.contains(pos)) {
            helper.setImageResource(R.id.basket_item_id_right, R.mipmap.basket_ic_delete);
            helper.setVisible(R.id.basket_item_id_right, true);
        } else {
            if (titleVo != null) {
                // Unselected titles show the arrow only when practice is 0, the case where a tap
                // opens the detail screen.
                helper.setVisible(R.id.basket_item_id_right, titleVo.getPractice() == 0);
            } else {
                helper.setVisible(R.id.basket_item_id_right, false);
            }
            helper.setImageResource(R.id.basket_item_id_right, R.mipmap.ic_right_arrow);
        }
        // Registers the icon for child clicks, which the activity treats as a delete request while
        // the row is selected.
        helper.addOnClickListener(R.id.basket_item_id_right);
    }


}
