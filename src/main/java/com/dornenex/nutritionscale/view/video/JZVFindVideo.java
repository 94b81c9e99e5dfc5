/*
 * A JzvdStd player with the standard layout that sends clicks on every view except the start
 * button to an optional listener. Any click, start included, reaches the player only after a data
 * source with a URL map is set.
 */
package com.dornenex.nutritionscale.view.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import cn.jzvd.JzvdStd;

import com.dornenex.nutritionscale.R;

public class JZVFindVideo extends JzvdStd {


    public ClickListener clickListener;

    public JZVFindVideo(Context context) {
        super(context);
    }

    public JZVFindVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This overloads View.setOnClickListener rather than overriding it, because it takes this
     * class's own listener type.
     */
    public void setOnClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }
    @Override
    public int getLayoutId() {
        return R.layout.jz_layout_std;
    }


    @Override
    public void onClick(View v) {
        // The start button is excluded, so tapping play goes only to the player and never to the
        // listener.
        if (v.getId() != R.id.start) {
            if (clickListener != null) {
                clickListener.onClick(v);
            }

        }
        // Only let the player handle the click once a data source is set
        if(jzDataSource != null && jzDataSource.urlsMap != null) {
            super.onClick(v);
        }
    }

    @Override
    public void startVideo() {
        super.startVideo();
    }

    public interface ClickListener {
        void onClick(View v);
    }

    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
    }
}
