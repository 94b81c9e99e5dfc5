/*
 * Binds one layout to its data. It turns string values from an observable string map into image
 * URLs for every ImageView field, and attaches click and radio-group listeners and two text values
 * to header views. Each setter stores its value, sets one bit in mDirtyFlags, notifies property
 * observers and requests a rebind. executeBindings later takes and clears those bits under the
 * object's lock, then updates only the views whose bits are set. Bit 0x100 is the full-refresh
 * bit: invalidateAll sets it, and every update block tests it. Edits inside the registered map
 * come through onFieldChange and mark the same bit as replacing the map.
 */
package com.dornenex.nutritionscale.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import unnamed.ImageBindingAdapter;

/**
 * Concrete binding for the layout: the parent binding declares the setters and the shared fields
 * (radioListener1, params, backImage, tvTitle and the rest), and this class fills them and decides
 * which views to refresh.
 */
public class LayoutRecipeLoss21DayBindingImpl extends LayoutRecipeLoss21DayBinding  {

    /**
     * No included sub-layouts are merged into this binding, so the slot table is built from this
     * layout's own views alone.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids that carry no binding expression to fixed slots 31 to 38 of the bindings
        // array, so mapBindings can place them after the tagged views in slots 0 to 30.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dornenex.nutritionscale.R.id.recipe_loss_id_scroll, 31);
        sViewsWithIds.put(com.dornenex.nutritionscale.R.id.recipe_21_id_header_title, 32);
        sViewsWithIds.put(com.dornenex.nutritionscale.R.id.recipe_21_id_0_0, 33);
        sViewsWithIds.put(com.dornenex.nutritionscale.R.id.recipe_21_id_0_1, 34);
        sViewsWithIds.put(com.dornenex.nutritionscale.R.id.recipe_21_id_0_2, 35);
        sViewsWithIds.put(com.dornenex.nutritionscale.R.id.recipe_21_id_1_0, 36);
        sViewsWithIds.put(com.dornenex.nutritionscale.R.id.recipe_21_id_1_1, 37);
        sViewsWithIds.put(com.dornenex.nutritionscale.R.id.recipe_21_day_id_state, 38);
    }
    // views
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final ImageView headerBack;
    @NonNull
    public final RadioGroup radioGroupOne;
    @NonNull
    public final RadioGroup radioGroupTwo;
    @NonNull
    public final ImageView recipeBody;
    @NonNull
    public final ImageView recipeBodyHeader;
    @NonNull
    public final ImageView groupIcon;
    @NonNull
    public final ImageView groupStudent;
    @NonNull
    public final ImageView groupStudentIcon;
    @NonNull
    public final ImageView groupWorker;
    @NonNull
    public final ImageView groupWorkerIcon;
    @NonNull
    public final ImageView headerTitleIcon;
    @NonNull
    public final ImageView groupMon;
    @NonNull
    public final ImageView groupMonIcon;
    @NonNull
    public final ImageView fitnessIcon;
    @NonNull
    public final ImageView userNanaIcon;
    @NonNull
    public final ImageView userDuoduoIcon;
    @NonNull
    public final ImageView userJiajiaIcon;
    @NonNull
    public final ImageView couponIcon;
    @NonNull
    public final ImageView couponText;
    @NonNull
    public final ImageView couponTextNineNine;
    @NonNull
    public final ImageView headerUsers;
    @NonNull
    public final ImageView recipeIcon;
    @NonNull
    public final ImageView eightIcon;
    @NonNull
    public final ImageView thirtyDayIcon;
    @NonNull
    public final ImageView bodyElementIcon;
    @NonNull
    public final ImageView detailContentIcon;
    @NonNull
    public final ImageView bodyStyleIcon;

    /**
     * Inflation entry point: resolves every view of root into an array and hands it to the
     * array-taking constructor.
     */
    public LayoutRecipeLoss21DayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 39 sizes the array to hold slots 0 through 38; it must stay one above the
        // highest slot in sViewsWithIds, or slot 38 (the state view) would not fit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    /**
     * Takes views out of a slot array already filled by mapBindings; each cast must match the view
     * type the layout puts in that slot, or a ClassCastException is thrown here.
     */
    public LayoutRecipeLoss21DayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields this binding tracks; only params is
        // registered, at local index 0, which is why onFieldChange switches on 0.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[38]
            , (android.widget.RadioButton) bindings[33]
            , (android.widget.RadioButton) bindings[34]
            , (android.widget.RadioButton) bindings[35]
            , (android.widget.RadioButton) bindings[36]
            , (android.widget.RadioButton) bindings[37]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[30]
            , (androidx.core.widget.NestedScrollView) bindings[31]
            );
        // Slot 0 is the layout root; slots 1 to 28 are the image views and radio groups that
        // receive bound values below.
        this.container = (android.widget.FrameLayout) bindings[0];
        // The tag on each bound view was only needed for mapBindings to find its slot, so it is
        // cleared once the view is captured.
        this.container.setTag(null);
        this.headerBack = (android.widget.ImageView) bindings[1];
        this.headerBack.setTag(null);
        this.radioGroupOne = (android.widget.RadioGroup) bindings[10];
        this.radioGroupOne.setTag(null);
        this.radioGroupTwo = (android.widget.RadioGroup) bindings[11];
        this.radioGroupTwo.setTag(null);
        this.recipeBody = (android.widget.ImageView) bindings[13];
        this.recipeBody.setTag(null);
        this.recipeBodyHeader = (android.widget.ImageView) bindings[14];
        this.recipeBodyHeader.setTag(null);
        this.groupIcon = (android.widget.ImageView) bindings[15];
        this.groupIcon.setTag(null);
        this.groupStudent = (android.widget.ImageView) bindings[16];
        this.groupStudent.setTag(null);
        this.groupStudentIcon = (android.widget.ImageView) bindings[17];
        this.groupStudentIcon.setTag(null);
        this.groupWorker = (android.widget.ImageView) bindings[18];
        this.groupWorker.setTag(null);
        this.groupWorkerIcon = (android.widget.ImageView) bindings[19];
        this.groupWorkerIcon.setTag(null);
        this.headerTitleIcon = (android.widget.ImageView) bindings[2];
        this.headerTitleIcon.setTag(null);
        this.groupMon = (android.widget.ImageView) bindings[20];
        this.groupMon.setTag(null);
        this.groupMonIcon = (android.widget.ImageView) bindings[21];
        this.groupMonIcon.setTag(null);
        this.fitnessIcon = (android.widget.ImageView) bindings[22];
        this.fitnessIcon.setTag(null);
        this.userNanaIcon = (android.widget.ImageView) bindings[23];
        this.userNanaIcon.setTag(null);
        this.userDuoduoIcon = (android.widget.ImageView) bindings[24];
        this.userDuoduoIcon.setTag(null);
        this.userJiajiaIcon = (android.widget.ImageView) bindings[25];
        this.userJiajiaIcon.setTag(null);
        this.couponIcon = (android.widget.ImageView) bindings[26];
        this.couponIcon.setTag(null);
        this.couponText = (android.widget.ImageView) bindings[27];
        this.couponText.setTag(null);
        this.couponTextNineNine = (android.widget.ImageView) bindings[28];
        this.couponTextNineNine.setTag(null);
        this.headerUsers = (android.widget.ImageView) bindings[3];
        this.headerUsers.setTag(null);
        this.recipeIcon = (android.widget.ImageView) bindings[4];
        this.recipeIcon.setTag(null);
        this.eightIcon = (android.widget.ImageView) bindings[5];
        this.eightIcon.setTag(null);
        this.thirtyDayIcon = (android.widget.ImageView) bindings[6];
        this.thirtyDayIcon.setTag(null);
        this.bodyElementIcon = (android.widget.ImageView) bindings[7];
        this.bodyElementIcon.setTag(null);
        this.detailContentIcon = (android.widget.ImageView) bindings[8];
        this.detailContentIcon.setTag(null);
        this.bodyStyleIcon = (android.widget.ImageView) bindings[9];
        this.bodyStyleIcon.setTag(null);
        // backImage, tvTitle and tvSubtitle belong to the parent binding and were filled by the
        // super call; their tags are cleared for the same reason as the views above.
        this.backImage.setTag(null);
        this.tvTitle.setTag(null);
        this.tvSubtitle.setTag(null);
        // Attaches this binding to root so the binding can later be looked up from the view.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pushes every value, even ones never
        // set (null), into the views.
        invalidateAll();
    }

    /**
     * Replaces all pending bits with the full-refresh bit 0x100 rather than OR-ing it in; every
     * update mask in executeBindings includes 0x100, so nothing is skipped.
     */
    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags against setters on other threads racing with
        // executeBindings, which also reads and clears it under this lock.
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    /**
     * Reports true while any bit, including the full-refresh bit, has not yet been consumed by
     * executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic setter used by name-independent callers: each numeric variable id is routed to its
     * typed setter, and the value is cast without checking, so a wrong type for a known id throws
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setOnRadioClick1((android.widget.RadioGroup.OnCheckedChangeListener) variable);
        }
        else if (4 == variableId) {
            setOnClick1((android.view.View.OnClickListener) variable);
        }
        else if (3 == variableId) {
            setOnClick((android.view.View.OnClickListener) variable);
        }
        else if (6 == variableId) {
            setOnRadioClick2((android.widget.RadioGroup.OnCheckedChangeListener) variable);
        }
        else if (2 == variableId) {
            setFinish((android.view.View.OnClickListener) variable);
        }
        else if (7 == variableId) {
            setParams((androidx.databinding.ObservableMap<java.lang.String, java.lang.String>) variable);
        }
        else if (8 == variableId) {
            setSubtitleText((java.lang.CharSequence) variable);
        }
        else if (1 == variableId) {
            setTitleText((java.lang.CharSequence) variable);
        }
        else {
            // Unknown ids are ignored and reported with false so the caller can tell the variable
            // does not belong to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Setter pattern shared by every setter below: store the field, set the field's own dirty bit
     * under the lock, notify property observers with the variable id, then request a rebind. For
     * example, after setOnRadioClick1 only bit 0x2 is set, so in executeBindings 0x2 & 0x102 is
     * non-zero and radioGroupOne is rewired, while 0x2 & 0x101 is zero and no image is reloaded.
     */
    @Override
    public void setOnRadioClick1(@Nullable android.widget.RadioGroup.OnCheckedChangeListener OnRadioClick1) {
        this.radioListener1 = OnRadioClick1;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // The id passed here matches the id setVariable maps to this setter (5), so observers
        // keyed on that id see the change.
        notifyPropertyChanged(5);
        // The rebind runs later, so several setters called in a row are applied in one
        // executeBindings pass.
        super.requestRebind();
    }
    @Override
    public void setOnClick1(@Nullable android.view.View.OnClickListener OnClick1) {
        this.clickListener1 = OnClick1;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setOnClick(@Nullable android.view.View.OnClickListener OnClick) {
        // The listener given to setOnClick is kept in finishListener and, via bit 0x8, ends up on
        // tvTitle's click listener.
        this.finishListener = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setOnRadioClick2(@Nullable android.widget.RadioGroup.OnCheckedChangeListener OnRadioClick2) {
        this.radioListener2 = OnRadioClick2;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setFinish(@Nullable android.view.View.OnClickListener Finish) {
        // The listener given to setFinish is kept in clickListener2 and, via bit 0x20, ends up on
        // backImage's click listener.
        this.clickListener2 = Finish;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * Replacing the map also reloads every image URL, because bit 0x1 is part of the 0x101 mask.
     */
    @Override
    public void setParams(@Nullable androidx.databinding.ObservableMap<java.lang.String, java.lang.String> Params) {
        // Moves the change listener at local index 0 to the new map, dropping the one on any
        // previous map, so later put or remove calls on the new map reach onFieldChange; passing
        // null leaves nothing registered.
        updateRegistration(0, Params);
        this.params = Params;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setSubtitleText(@Nullable java.lang.CharSequence SubtitleText) {
        // The value from setSubtitleText is kept in titleText; its bit 0x40 drives the text of
        // tvTitle in executeBindings.
        this.titleText = SubtitleText;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setTitleText(@Nullable java.lang.CharSequence TitleText) {
        // The value from setTitleText is kept in subtitleText; its bit 0x80 drives both the text
        // and the visibility of tvSubtitle in executeBindings.
        this.subtitleText = TitleText;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Called by the base class when a registered observable reports a change; only local field 0
     * (params) is registered, so any other index returns false and causes no rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onMapChanged((androidx.databinding.ObservableMap<java.lang.String, java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true tells the base class the binding is now dirty, which schedules a rebind;
     * other field ids are ignored.
     */
    public final boolean onMapChanged(androidx.databinding.ObservableMap<java.lang.String, java.lang.String> params, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the catch-all id an ObservableMap uses for its change callbacks, so
            // any key change lands here and marks bit 0x1, refreshing all images rather than the
            // one affected view.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Applies pending changes to the views; each block below runs only when the taken bits
     * intersect its mask, and each mask includes 0x100 so a full refresh updates everything.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the bits in one locked step means a setter called during the rest of
        // this pass sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied to locals so the whole pass works on one consistent set of values even
        // if a setter runs meanwhile.
        android.widget.RadioGroup.OnCheckedChangeListener onRadioClick1 = radioListener1;
        android.view.View.OnClickListener onClick1 = clickListener1;
        android.view.View.OnClickListener onClick = finishListener;
        android.widget.RadioGroup.OnCheckedChangeListener onRadioClick2 = radioListener2;
        android.view.View.OnClickListener finish = clickListener2;
        androidx.databinding.ObservableMap<java.lang.String, java.lang.String> params = this.params;
        java.lang.CharSequence titleText = this.titleText;
        java.lang.CharSequence subtitleText = this.subtitleText;

        // Each URL stays null unless the map is present and is read below; a null map therefore
        // sends null to every image view.
        java.lang.String recipeIcon = null;
        java.lang.String recipeBodyHeader = null;
        java.lang.String groupIcon = null;
        java.lang.String groupStudent = null;
        java.lang.String groupStudentIcon = null;
        java.lang.String groupWorker = null;
        java.lang.String groupWorkerIcon = null;
        java.lang.String headerTitleIcon = null;
        java.lang.String groupMon = null;
        java.lang.String groupMonIcon = null;
        java.lang.String fitnessIcon = null;
        java.lang.String userNanaIcon = null;
        java.lang.String userDuoduoIcon = null;
        java.lang.String userJiajiaIcon = null;
        java.lang.String couponIcon = null;
        java.lang.String couponText = null;
        java.lang.String couponTextNineNine = null;
        java.lang.String headerUsers = null;
        java.lang.String thirtyDayIcon = null;
        java.lang.String eightIcon = null;
        java.lang.String recipeBody = null;
        java.lang.String headerBack = null;
        java.lang.String bodyStyleIcon = null;
        java.lang.String detailContentIcon = null;
        java.lang.String bodyElementIcon = null;
        java.lang.CharSequence subtitleTextJavaLangObjectNull = null;
        int subtitleTextViewVISIBLEViewGONE = 0;
        boolean subtitleTextIsNull = false;

        // Mask 0x101 means the map was replaced, one of its entries changed, or a full refresh was
        // requested.
        if ((dirtyFlags & 0x101L) != 0) {

                // Every key is read on each refresh, and a key missing from the map yields null
                // for its view; a value that is not a String would fail the cast.
                if (params != null) {
                    // read params.get("recipe_21_21")
                    recipeIcon = (java.lang.String) params.get("recipe_21_21");
                    // read params.get("recipe_21_body_recipe_header")
                    recipeBodyHeader = (java.lang.String) params.get("recipe_21_body_recipe_header");
                    // read params.get("recipe_21_body_group")
                    groupIcon = (java.lang.String) params.get("recipe_21_body_group");
                    // read params.get("recipe_21_ic_user_nana")
                    userNanaIcon = (java.lang.String) params.get("recipe_21_ic_user_nana");
                    // read params.get("recipe_21_body_group_student_ic")
                    groupStudentIcon = (java.lang.String) params.get("recipe_21_body_group_student_ic");
                    // read params.get("recipe_21_body_group_worker")
                    groupWorker = (java.lang.String) params.get("recipe_21_body_group_worker");
                    // read params.get("recipe_21_30325")
                    thirtyDayIcon = (java.lang.String) params.get("recipe_21_30325");
                    // read params.get("recipe_21_ic_coupon_text")
                    couponText = (java.lang.String) params.get("recipe_21_ic_coupon_text");
                    // read params.get("recipe_21_body_group_student")
                    groupStudent = (java.lang.String) params.get("recipe_21_body_group_student");
                    // read params.get("recipe_21_body_style")
                    bodyStyleIcon = (java.lang.String) params.get("recipe_21_body_style");
                    // read params.get("recipe_21_ic_user_duoduo")
                    userDuoduoIcon = (java.lang.String) params.get("recipe_21_ic_user_duoduo");
                    // read params.get("recipe_21_body_group_worker_ic")
                    groupWorkerIcon = (java.lang.String) params.get("recipe_21_body_group_worker_ic");
                    // read params.get("recipe_21_detail_content")
                    detailContentIcon = (java.lang.String) params.get("recipe_21_detail_content");
                    // read params.get("recipe_21_body_group_mon_ic")
                    groupMonIcon = (java.lang.String) params.get("recipe_21_body_group_mon_ic");
                    // read params.get("recipe_21_ic_coupon")
                    couponIcon = (java.lang.String) params.get("recipe_21_ic_coupon");
                    // read params.get("recipe_21_body_group_mon")
                    groupMon = (java.lang.String) params.get("recipe_21_body_group_mon");
                    // read params.get("recipe_21_body_element")
                    bodyElementIcon = (java.lang.String) params.get("recipe_21_body_element");
                    // read params.get("recipe_21_header_back")
                    headerBack = (java.lang.String) params.get("recipe_21_header_back");
                    // read params.get("recipe_21_header_title")
                    headerTitleIcon = (java.lang.String) params.get("recipe_21_header_title");
                    // read params.get("recipe_21_header_users")
                    headerUsers = (java.lang.String) params.get("recipe_21_header_users");
                    // read params.get("recipe_21_body_fitness")
                    fitnessIcon = (java.lang.String) params.get("recipe_21_body_fitness");
                    // read params.get("recipe_21_8")
                    eightIcon = (java.lang.String) params.get("recipe_21_8");
                    // read params.get("recipe_21_body_recipe")
                    recipeBody = (java.lang.String) params.get("recipe_21_body_recipe");
                    // read params.get("recipe_21_ic_user_jiajia")
                    userJiajiaIcon = (java.lang.String) params.get("recipe_21_ic_user_jiajia");
                    // read params.get("recipe_21_ic_coupon_text_9_9")
                    couponTextNineNine = (java.lang.String) params.get("recipe_21_ic_coupon_text_9_9");
                }
        }
        // Mask 0x180 covers a new subtitleText or a full refresh; the text and visibility are
        // derived together from one null check.
        if ((dirtyFlags & 0x180L) != 0) {

                    // read subtitleText == null
                    subtitleTextIsNull = subtitleText == null;
                if((dirtyFlags & 0x180L) != 0) {
                    if(subtitleTextIsNull) {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x400L;
                    }
                }
                    // read subtitleText != null ? View.VISIBLE : View.GONE
                    subtitleTextViewVISIBLEViewGONE = ((subtitleTextIsNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read subtitleText == null ? "" : subtitleText
                    subtitleTextJavaLangObjectNull = ((subtitleTextIsNull) ? ("") : (subtitleText));
        }
        // URLs are pushed in a second step, after all reads, using the same 0x101 mask as the read
        // step so a view is only touched when its value may have changed.
        if ((dirtyFlags & 0x101L) != 0) {

                ImageBindingAdapter.setImageUrl(this.headerBack,
                    headerBack
                );
                ImageBindingAdapter.setImageUrl(this.recipeBody,
                    recipeBody
                );
                ImageBindingAdapter.setImageUrl(this.recipeBodyHeader,
                    recipeBodyHeader
                );
                ImageBindingAdapter.setImageUrl(this.groupIcon,
                    groupIcon
                );
                ImageBindingAdapter.setImageUrl(this.groupStudent,
                    groupStudent
                );
                ImageBindingAdapter.setImageUrl(this.groupStudentIcon,
                    groupStudentIcon
                );
                ImageBindingAdapter.setImageUrl(this.groupWorker,
                    groupWorker
                );
                ImageBindingAdapter.setImageUrl(this.groupWorkerIcon,
                    groupWorkerIcon
                );
                ImageBindingAdapter.setImageUrl(this.headerTitleIcon,
                    headerTitleIcon
                );
                ImageBindingAdapter.setImageUrl(this.groupMon,
                    groupMon
                );
                ImageBindingAdapter.setImageUrl(this.groupMonIcon,
                    groupMonIcon
                );
                ImageBindingAdapter.setImageUrl(this.fitnessIcon,
                    fitnessIcon
                );
                ImageBindingAdapter.setImageUrl(this.userNanaIcon,
                    userNanaIcon
                );
                ImageBindingAdapter.setImageUrl(this.userDuoduoIcon,
                    userDuoduoIcon
                );
                ImageBindingAdapter.setImageUrl(this.userJiajiaIcon,
                    userJiajiaIcon
                );
                ImageBindingAdapter.setImageUrl(this.couponIcon,
                    couponIcon
                );
                ImageBindingAdapter.setImageUrl(this.couponText,
                    couponText
                );
                ImageBindingAdapter.setImageUrl(this.couponTextNineNine,
                    couponTextNineNine
                );
                ImageBindingAdapter.setImageUrl(this.headerUsers,
                    headerUsers
                );
                ImageBindingAdapter.setImageUrl(this.recipeIcon,
                    recipeIcon
                );
                ImageBindingAdapter.setImageUrl(this.eightIcon,
                    eightIcon
                );
                ImageBindingAdapter.setImageUrl(this.thirtyDayIcon,
                    thirtyDayIcon
                );
                ImageBindingAdapter.setImageUrl(this.bodyElementIcon,
                    bodyElementIcon
                );
                ImageBindingAdapter.setImageUrl(this.detailContentIcon,
                    detailContentIcon
                );
                ImageBindingAdapter.setImageUrl(this.bodyStyleIcon,
                    bodyStyleIcon
                );
        }
        // Listeners are set with a null inverse listener, so checked-state changes reach
        // onRadioClick1 but are not written back to any bound value.
        if ((dirtyFlags & 0x102L) != 0) {

            androidx.databinding.adapters.RadioGroupBindingAdapter.setListeners(this.radioGroupOne, onRadioClick1, (androidx.databinding.InverseBindingListener)null);
        }
        // Same as above for radioGroupTwo with onRadioClick2, driven by bit 0x10.
        if ((dirtyFlags & 0x110L) != 0) {

            androidx.databinding.adapters.RadioGroupBindingAdapter.setListeners(this.radioGroupTwo, onRadioClick2, (androidx.databinding.InverseBindingListener)null);
        }
        // Bit 0x20 comes from setFinish; a null listener clears backImage's click handler.
        if ((dirtyFlags & 0x120L) != 0) {

            this.backImage.setOnClickListener(finish);
        }
        // Bit 0x8 comes from setOnClick and wires tvTitle's click handler.
        if ((dirtyFlags & 0x108L) != 0) {

            this.tvTitle.setOnClickListener(onClick);
        }
        // Bit 0x40 comes from setSubtitleText; the stored value is written as tvTitle's text, and
        // null is passed through as is.
        if ((dirtyFlags & 0x140L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, titleText);
        }
        // Bit 0x4 comes from setOnClick1 and wires tvSubtitle's click handler.
        if ((dirtyFlags & 0x104L) != 0) {

            this.tvSubtitle.setOnClickListener(onClick1);
        }
        // A null subtitleText hides tvSubtitle with GONE and gives it empty text; for example
        // "abc" gives VISIBLE with text "abc", and null gives GONE with text "".
        if ((dirtyFlags & 0x180L) != 0) {

            // Text is set before visibility, so the view already holds its new text when it
            // becomes visible.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubtitle, subtitleTextJavaLangObjectNull);
            this.tvSubtitle.setVisibility(subtitleTextViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): params
        flag 1 (0x2L): onRadioClick1
        flag 2 (0x4L): onClick1
        flag 3 (0x8L): onClick
        flag 4 (0x10L): onRadioClick2
        flag 5 (0x20L): finish
        flag 6 (0x40L): titleText
        flag 7 (0x80L): subtitleText
        flag 8 (0x100L): null
        flag 9 (0x200L): subtitleText != null ? View.VISIBLE : View.GONE
        flag 10 (0x400L): subtitleText != null ? View.VISIBLE : View.GONE
        flag 11 (0x800L): subtitleText == null ? "" : subtitleText
        flag 12 (0x1000L): subtitleText == null ? "" : subtitleText
    flag mapping end*/
}
