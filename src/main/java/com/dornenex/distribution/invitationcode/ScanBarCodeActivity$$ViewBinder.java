/*
 * Binds the scan activity's layout views to its public fields and clears them again. bind looks up
 * each view by id in source, failing if it is absent, and casts it to the field's type. It also
 * routes clicks on the back arrow to target.onClick. ScanBarCodeActivity calls ButterKnife.bind in
 * initView and ButterKnife.unbind in onDestroy, which reach bind and unbind here.
 */
package com.dornenex.distribution.invitationcode;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.dornenex.nutritionscale.R;

public class ScanBarCodeActivity$$ViewBinder<T extends ScanBarCodeActivity> implements ButterKnife.ViewBinder<T>{


    @Override
	public void bind(final ButterKnife.Finder finder, final T target,
			Object source) {
        target.mZBarView = finder.castView((View) finder.findRequiredView(source, R.id.zbarview, "field 'mZBarView'"), R.id.zbarview, "field 'mZBarView'");
        target.title_middle_textview = finder.castView((View) finder.findRequiredView(source, R.id.title_middle_textview, "field 'title_middle_textview'"), R.id.title_middle_textview, "field 'title_middle_textview'");
        // The back arrow is looked up once because the same view both fills the field and gets the
        // click listener.
        View view = finder.findRequiredView(source, R.id.title_left_imageview, "field 'title_left_imageview' and method 'onClick'");
        target.title_left_imageview = finder.castView(view, R.id.title_left_imageview, "field 'title_left_imageview'");
        // ButterKnife's debouncing listener ignores a second tap that arrives while a click is
        // still being handled, so onClick does not run twice from a quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // v_bg is declared as a plain View, so the found view needs no castView.
        target.v_bg = (View) finder.findRequiredView(source, R.id.v_bg, "field 'v_bg'");

        target.title_bar = finder.castView((View) finder.findRequiredView(source, R.id.title_bar, "field 'title_bar'"), R.id.title_bar, "field 'title_bar'");
    }

    @Override
	public void unbind(T target) {
        // Nulling every field lets the activity drop its view references once it is destroyed.
        target.mZBarView = null;
        target.title_middle_textview = null;
        target.title_left_imageview = null;
        target.v_bg = null ;
        target.title_bar = null ;
    }

}
