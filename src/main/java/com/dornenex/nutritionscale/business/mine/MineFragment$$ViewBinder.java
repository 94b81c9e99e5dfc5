/*
 * Binds a MineFragment instance to the views of its inflated layout. bind looks up each required
 * view by id inside source, casts it into the matching field on the target, and attaches click
 * handlers that all forward to target.onClik. unbind clears the same fields again. bind must run
 * once the layout exists and before any bound field is read, and unbind pairs with it when the
 * views go away.
 */
package com.dornenex.nutritionscale.business.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dornenex.nutritionscale.R;

/**
 * The type parameter lets the same binder fill fields on MineFragment or on any subclass of it.
 */
public class MineFragment$$ViewBinder<T extends MineFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup passes a description naming the field, the method or both, and that description
   * goes into the error raised when the id is missing from source. A layout lacking any listed id
   * therefore fails here, not later with a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener is attached to the view found on the
    // line just before it.
    View view;
    view = finder.findRequiredView(source, R.id.tvDynamicValue, "field 'tvDynamicValue'");
    target.tvDynamicValue = finder.castView(view, R.id.tvDynamicValue, "field 'tvDynamicValue'");
    view = finder.findRequiredView(source, R.id.tvAttentionValue, "field 'tvAttentionValue'");
    target.tvAttentionValue = finder.castView(view, R.id.tvAttentionValue, "field 'tvAttentionValue'");
    view = finder.findRequiredView(source, R.id.tvFansValue, "field 'tvFansValue'");
    target.tvFansValue = finder.castView(view, R.id.tvFansValue, "field 'tvFansValue'");
    view = finder.findRequiredView(source, R.id.llPlayUserInfo, "field 'llPlayUserInfo'");
    target.llPlayUserInfo = finder.castView(view, R.id.llPlayUserInfo, "field 'llPlayUserInfo'");
    view = finder.findRequiredView(source, R.id.tvFamilyCount, "field 'tvFamilyCount'");
    target.tvFamilyCount = finder.castView(view, R.id.tvFamilyCount, "field 'tvFamilyCount'");
    view = finder.findRequiredView(source, R.id.title_left_imageview, "field 'titleLeftImageview'");
    target.titleLeftImageview = finder.castView(view, R.id.title_left_imageview, "field 'titleLeftImageview'");
    view = finder.findRequiredView(source, R.id.title_middle_textview, "field 'titleMiddleTextview'");
    target.titleMiddleTextview = finder.castView(view, R.id.title_middle_textview, "field 'titleMiddleTextview'");
    // This view is both stored in a field and made clickable, so it is found once and used for
    // both jobs.
    view = finder.findRequiredView(source, R.id.title_right_imageview, "field 'titleRightImageview' and method 'onClik'");
    target.titleRightImageview = finder.castView(view, R.id.title_right_imageview, "field 'titleRightImageview'");
    // The debouncing listener drops repeat clicks that arrive before the previous click has been
    // handled, so a quick double tap opens a screen once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // Every click handler in bind calls the same onClik, which tells the views apart by
          // getId; adding a clickable id here also needs a matching case there.
          target.onClik(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.title_left_textview, "field 'titleLeftTextview'");
    target.titleLeftTextview = finder.castView(view, R.id.title_left_textview, "field 'titleLeftTextview'");
    view = finder.findRequiredView(source, R.id.title_right_textview, "field 'titleRightTextview'");
    target.titleRightTextview = finder.castView(view, R.id.title_right_textview, "field 'titleRightTextview'");
    // v_bg and ll_layout are declared as plain View, so the found view is assigned without
    // castView.
    view = finder.findRequiredView(source, R.id.v_bg, "field 'v_bg'");
    target.v_bg = view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'title_bar'");
    target.title_bar = finder.castView(view, R.id.title_bar, "field 'title_bar'");
    view = finder.findRequiredView(source, R.id.ll_layout, "field 'll_layout'");
    target.ll_layout = view;
    view = finder.findRequiredView(source, R.id.mine_id_item_parentview, "field 'itemParentView'");
    target.itemParentView = finder.castView(view, R.id.mine_id_item_parentview, "field 'itemParentView'");
    view = finder.findRequiredView(source, R.id.tv_invite_code, "field 'tv_invite_code'");
    target.tv_invite_code = finder.castView(view, R.id.tv_invite_code, "field 'tv_invite_code'");
    view = finder.findRequiredView(source, R.id.mine_id_user_level, "field 'mine_id_user_level'");
    target.mine_id_user_level = finder.castView(view, R.id.mine_id_user_level, "field 'mine_id_user_level'");
    view = finder.findRequiredView(source, R.id.mine_id_copy_clipboard, "field 'mine_id_copy_clipboard' and method 'onClik'");
    target.mine_id_copy_clipboard = finder.castView(view, R.id.mine_id_copy_clipboard, "field 'mine_id_copy_clipboard'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClik(p0);
        }
      });
    // From here on, views are bound only for their click handler and kept in no field, which is
    // why unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.layout_mineOrder, "method 'onClik'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClik(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_mineCollection, "method 'onClik'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClik(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_mineTeam, "method 'onClik'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClik(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_inviteFriends, "method 'onClik'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClik(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_help, "method 'onClik'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClik(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_order, "method 'onClik'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClik(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_lossTeam, "method 'onClik'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClik(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_bind_set, "method 'onClik'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClik(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_weightLossRecord, "method 'onClik'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClik(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_family, "method 'onClik'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClik(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_common_problem, "method 'onClik'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClik(p0);
        }
      });
  }

  /**
   * Sets the seventeen field references made by bind back to null; the click listeners attached in
   * bind are not removed here.
   */
  @Override public void unbind(T target) {
    target.tvDynamicValue = null;
    target.tvAttentionValue = null;
    target.tvFansValue = null;
    target.llPlayUserInfo = null;
    target.tvFamilyCount = null;
    target.titleLeftImageview = null;
    target.titleMiddleTextview = null;
    target.titleRightImageview = null;
    target.titleLeftTextview = null;
    target.titleRightTextview = null;
    target.v_bg = null;
    target.title_bar = null;
    target.ll_layout = null;
    target.itemParentView = null;
    target.tv_invite_code = null;
    target.mine_id_user_level = null;
    target.mine_id_copy_clipboard = null;
  }
}
