/*
 * Maps data binding for this module's four binding layouts. INTERNAL_LAYOUT_ID_LOOKUP turns a
 * layout resource id into a local code. getDataBinder then checks the root view's tag against the
 * expected "layout/<name>_0" and builds the matching binding class. The two inner tables serve the
 * reverse lookups, from tag to layout id and from BR id to property name. collectDependencies adds
 * the base adapters mapper so its layouts are covered too.
 */
package com.dornenex.nutritionscale;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornenex.nutritionscale.databinding.FragmentYundongBindingImpl;
import com.dornenex.nutritionscale.databinding.ItemFoodListBindingImpl;
import com.dornenex.nutritionscale.databinding.ItemYundongListBindingImpl;
import com.dornenex.nutritionscale.databinding.LayoutRecipeLoss21DayBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_FRAGMENTYUNDONG = 1;

  private static final int LAYOUT_ITEMFOODLIST = 2;

  private static final int LAYOUT_ITEMYUNDONGLIST = 3;

  private static final int LAYOUT_LAYOUTRECIPELOSS21DAY = 4;

  /**
   * Maps R.layout ids to the local codes 1 to 4. SparseIntArray.get returns 0 for a missing key,
   * which getDataBinder reads as "not one of these layouts".
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_yundong, LAYOUT_FRAGMENTYUNDONG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_food_list, LAYOUT_ITEMFOODLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_yundong_list, LAYOUT_ITEMYUNDONGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_recipe_loss_21_day, LAYOUT_LAYOUTRECIPELOSS21DAY);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A layout id outside the table gives 0 and falls through to null, while a known layout with
    // an untagged root throws instead.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTYUNDONG: {
          // The tag must match exactly; any other value gets an IllegalArgumentException that
          // names the tag received.
          if ("layout/fragment_yundong_0".equals(tag)) {
            return new FragmentYundongBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_yundong is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFOODLIST: {
          if ("layout/item_food_list_0".equals(tag)) {
            return new ItemFoodListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_food_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMYUNDONGLIST: {
          if ("layout/item_yundong_list_0".equals(tag)) {
            return new ItemYundongListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_yundong_list is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTRECIPELOSS21DAY: {
          if ("layout/layout_recipe_loss_21_day_0".equals(tag)) {
            return new LayoutRecipeLoss21DayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_recipe_loss_21_day is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both map to 0. For example, "layout/item_food_list_0" returns
    // R.layout.item_food_list, and "layout/other_0" returns 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * The switch has no cases, so for a non-empty array this returns null for every layout id. It
   * throws only when the first view of a known layout has no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for an id outside 0 to 9, since SparseArray.get yields null for a missing key.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  public static class InnerBrLookup {
    /**
     * Maps BR ids 0 to 9 to binding variable names. Id 0, "_all", is the entry data binding uses
     * to refresh every variable at once.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(10);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "actionText");
      sKeys.put(2, "finish");
      sKeys.put(3, "onClick");
      sKeys.put(4, "onClick1");
      sKeys.put(5, "onRadioClick1");
      sKeys.put(6, "onRadioClick2");
      sKeys.put(7, "recipe");
      sKeys.put(8, "span");
      sKeys.put(9, "sport");
    }
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/fragment_yundong_0", R.layout.fragment_yundong);
      sKeys.put("layout/item_food_list_0", R.layout.item_food_list);
      sKeys.put("layout/item_yundong_list_0", R.layout.item_yundong_list);
      sKeys.put("layout/layout_recipe_loss_21_day_0", R.layout.layout_recipe_loss_21_day);
    }
  }
}
