/*
 * Binds a row that shows a Sport's name in foodName. setSport sets dirty bit 0x1 and invalidateAll
 * sets bit 0x2. executeBindings takes and clears the flags, then writes the name when either bit
 * is set. Each read or write of mDirtyFlags in these methods happens inside synchronized(this).
 */
package com.dornenex.nutritionscale.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.entity.Sport;

public class ItemFoodListBindingImpl extends ItemFoodListBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_food, 2);
        sViewsWithIds.put(R.id.tv_sport_time, 3);
        sViewsWithIds.put(R.id.tv_sport_kcal, 4);
        sViewsWithIds.put(R.id.tv_health_light_type, 5);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public ItemFoodListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 is the root, 1 is foodName, which has no entry in the id table, and 2 to 5
        // come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ItemFoodListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, so ivFood gets slot 2, tvHealthLightType
        // 5, tvSportKcal 4, foodName 1 and tvSportTime 3.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.foodName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only this id is taken, and the value is cast to Sport, so a non-Sport object throws
        // ClassCastException; every other id returns false.
        if (9 == variableId) {
            setSport((Sport) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSport(@Nullable Sport Sport) {
        this.mSport = Sport;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers are notified with the same id that setVariable accepts, and then a rebind is
        // requested.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String sportSportName = null;
        com.dornenex.nutritionscale.entity.Sport sport = mSport;

        // Mask 0x3 covers both bits. After the constructor only 0x2 is set, so foodName receives
        // null when no Sport is bound; after setSport, 0x1 is set and the name is read.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null Sport leaves sportSportName null, which setText receives as is instead of
                // dereferencing the Sport.
                if (sport != null) {
                    // read sport.sportName
                    sportSportName = sport.getSport_name();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.foodName, sportSportName);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): sport
        flag 1 (0x2L): null
    flag mapping end*/
}
