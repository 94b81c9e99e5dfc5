/*
 * Connects a CommunityKnowLedgeFragment to its inflated layout. bind looks up six views by
 * resource id in the source view, casts each one to its field's type and stores it on the target.
 * It then puts a click listener on rlSelect that calls onViewClicked. unbind clears the same six
 * fields, so after it the fragment's view fields are null.
 */
package com.dornenex.nutritionscale.ui.community.communityfragment;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dornenex.nutritionscale.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class CommunityKnowLedgeFragment$$ViewBinder<T extends CommunityKnowLedgeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout without any of these ids makes bind fail rather than
    // leave a field null.
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = finder.castView(view, R.id.ll, "field 'll'");
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.recycler2, "field 'recycler2'");
    target.recycler2 = finder.castView(view, R.id.recycler2, "field 'recycler2'");
    view = finder.findRequiredView(source, R.id.recycler1, "field 'recycler1'");
    target.recycler1 = finder.castView(view, R.id.recycler1, "field 'recycler1'");
    view = finder.findRequiredView(source, R.id.k_Refresh, "field 'kRefresh'");
    target.kRefresh = finder.castView(view, R.id.k_Refresh, "field 'kRefresh'");
    view = finder.findRequiredView(source, R.id.rlSelect, "method 'onViewClicked'");
    // ButterKnife's debouncing listener drops a click that arrives before the previous click has
    // been handled on the main thread, so a quick double tap starts the list screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared here; the rlSelect click listener stays attached to
    // its view.
    target.banner = null;
    target.ll = null;
    target.ivBack = null;
    target.recycler2 = null;
    target.recycler1 = null;
    target.kRefresh = null;
  }
}
