/*
 * Abstract base binding for a screen with a title bar, radio choices and a scroll view. It keeps
 * five views as final fields and has eight bindable fields: an ObservableMap of string params, two
 * radio-group listeners, three click listeners, and title and subtitle text. Each value is set
 * through an abstract setter that a concrete subclass must implement.
 */
package com.dornenex.nutritionscale.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableMap;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutRecipeLoss21DayBinding extends ViewDataBinding {

    @NonNull
    public final View dividerView;
    @NonNull
    public final ImageView backImage;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvSubtitle;

    @NonNull
    public final NestedScrollView scrollView;

    @Bindable
    public ObservableMap<String, String> params;

    @Bindable
    public RadioGroup.OnCheckedChangeListener radioListener1;

    @Bindable
    public RadioGroup.OnCheckedChangeListener radioListener2;

    @Bindable
    public View.OnClickListener finishListener;

    @Bindable
    public View.OnClickListener clickListener1;

    @Bindable
    public View.OnClickListener clickListener2;

    @Bindable
    public CharSequence titleText;

    @Bindable
    public CharSequence subtitleText;

    /**
     * The five RadioButtons and llTitleBar are taken by the constructor but not stored; only
     * dividerView, backImage, tvTitle, tvSubtitle and scrollView become fields.
     */
    public LayoutRecipeLoss21DayBinding(Object bindingComponent, View view, int localFieldCount,
                                           View dividerView, RadioButton rbtSelectBoy, RadioButton rbtSelectGirl, RadioButton rbtTime1
            , RadioButton rbtTime2, RadioButton rbtTime3, ImageView backImage, LinearLayout llTitleBar,
                                           TextView tvTitle, TextView tvSubtitle, NestedScrollView scrollView) {
        super(bindingComponent, view, localFieldCount);
        this.dividerView = dividerView;
        this.backImage = backImage;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.scrollView = scrollView;
    }

    /**
     * Being abstract, these setters leave storing the value and any rebind to the implementing
     * subclass.
     */
    public abstract void setParams(@Nullable ObservableMap<String, String> params);

    public abstract void setOnRadioClick1(@Nullable RadioGroup.OnCheckedChangeListener radioListener);

    public abstract void setOnRadioClick2(@Nullable RadioGroup.OnCheckedChangeListener radioListener2);

    public abstract void setFinish(@Nullable View.OnClickListener finishListener);

    /**
     * setOnClick and setOnClick1 both take click listeners, but their names do not match the
     * fields clickListener1 and clickListener2; the implementing subclass decides which field each
     * one fills.
     */
    public abstract void setOnClick(@Nullable View.OnClickListener clickListener);

    public abstract void setOnClick1(@Nullable View.OnClickListener clickListener1);

    public abstract void setTitleText(@Nullable CharSequence titleText);

    public abstract void setSubtitleText(@Nullable CharSequence subtitleText);
}
