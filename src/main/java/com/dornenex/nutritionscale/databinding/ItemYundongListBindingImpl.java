/*
 * Binds a row whose root RelativeLayout holds four mapped views, with no expression writing to
 * them. The constructor maps the views, sets dirty bit 0x2 and requests a rebind. executeBindings
 * then clears mDirtyFlags under the lock, and hasPendingBindings is true only while the flags are
 * nonzero.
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

public class ItemYundongListBindingImpl extends ItemYundongListBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlYunD, 1);
        sViewsWithIds.put(R.id.tv_sport_name, 2);
        sViewsWithIds.put(R.id.tv_sport_time, 3);
        sViewsWithIds.put(R.id.tv_sport_kcal, 4);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public ItemYundongListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root and 1 to 4 are rlYunD, tv_sport_name, tv_sport_time and
        // tv_sport_kcal as listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ItemYundongListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passed in the base order rlYunD, tvSportKcal, tvSportName, tvSportTime, hence slots 1,
        // 4, 2 and 3.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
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
        // Id 9 is the only one accepted and goes to setSport; any other id returns false so the
        // caller knows it was not taken.
        if (9 == variableId) {
            setSport((Sport) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // No view is updated here; clearing the flags is all a rebind does.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): sport
        flag 1 (0x2L): null
    flag mapping end*/

    public void setSport(@Nullable Sport sport) {

    }
}
