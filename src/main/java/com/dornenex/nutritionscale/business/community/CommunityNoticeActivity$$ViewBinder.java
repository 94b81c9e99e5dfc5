package com.dornenex.nutritionscale.business.community;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dornenex.nutritionscale.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * Binds the three views by id and fails on a missing one. unbind clears all three, which is why
 * the handler checks for null.
 */
public class CommunityNoticeActivity$$ViewBinder<T extends CommunityNoticeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recy_Notice, "field 'recyNotice'");
    target.recyNotice = finder.castView(view, R.id.recy_Notice, "field 'recyNotice'");
    view = finder.findRequiredView(source, R.id.refreshFoodData, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refreshFoodData, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.tvNetWork_error, "field 'tvNetWorkError'");
    target.tvNetWorkError = finder.castView(view, R.id.tvNetWork_error, "field 'tvNetWorkError'");
  }

  @Override
  public void unbind(T target) {
    target.recyNotice = null;
    target.refresh = null;
    target.tvNetWorkError = null;
  }
}
