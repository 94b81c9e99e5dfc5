/*
 * Binds the three views of a KnowSelectAdapter row holder by id through ButterKnife's Finder and
 * clears them again on unbind. findRequiredView fails with the given field description when the
 * layout lacks a view, and castView checks that the view has the field's type.
 */
package com.dornenex.nutritionscale.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dornenex.nutritionscale.R;

public class KnowSelectAdapter$ViewHolder$$ViewBinder<T extends KnowSelectAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        //noinspection unchecked
        target.ivSelect = (ImageView)finder.castView((View) finder.findRequiredView(source, R.id.ivSelect, "field 'ivSelect'"), R.id.ivSelect, "field 'ivSelect'");
        target.tvSelect = (TextView)finder.castView((View) finder.findRequiredView(source,R.id.tvSelect, "field 'tvSelect'"), R.id.tvSelect, "field 'tvSelect'");
        target.ivBg = (ImageView)finder.castView((View) finder.findRequiredView(source,R.id.ivBg, "field 'ivBg'"), R.id.ivBg, "field 'ivBg'");
    }
    @Override public void unbind(T target) {
        // Nulling the fields drops the holder's references to the views once it is unbound.
        target.ivSelect = null;
        target.tvSelect = null;
        target.ivBg = null;
    }
}
