/*
 * Wires the views of AddSportActivity's layout into its public fields and routes clicks on the two
 * title images to its onClick. bind finds each view by id in source, casts it to the field's type
 * and assigns it, while unbind sets the same eight fields back to null, leaving the target holding
 * no views. Every lookup goes through findRequiredView, which in ButterKnife fails with the quoted
 * field description when the id is absent from the layout.
 */
package com.dornenex.nutritionscale.business.diet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.view.IconCenterSearchEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AddSportActivity$$ViewBinder<T extends AddSportActivity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    target.edtSearch= (IconCenterSearchEditText)finder.castView((View)finder.findRequiredView(source, R.id.edt_search, "field 'edtSearch'"), R.id.edt_search, "field 'edtSearch'");
    target.tvHintNone = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_hint_none, "field 'tvHintNone'"), R.id.tv_hint_none, "field 'tvHintNone'");
    target.rcySport = ((RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.rcySport, "field 'rcySport'"), R.id.rcySport, "field 'rcySport'"));
    target.swipeRefreshLayout = ((SmartRefreshLayout)finder.castView((View)finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'"), R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'"));
    // The title image is looked up once and kept in a local so the same view both fills the field
    // and receives the click listener; the description names both uses for the error message if
    // the id is missing.
    View leftView = (View)finder.findRequiredView(source, R.id.title_left_imageview, "field 'titleLeftImageview' and method 'onClick'");
    target.titleLeftImageview = ((ImageView)finder.castView(leftView, R.id.title_left_imageview, "field 'titleLeftImageview'"));
    // DebouncingOnClickListener drops a click that comes too soon after the previous one; both
    // title images forward to the same onClick, which tells them apart by view id.
    leftView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onClick(clickedView);
      }
    });
    target.titleMiddleTextview = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.title_middle_textview, "field 'titleMiddleTextview'"), R.id.title_middle_textview, "field 'titleMiddleTextview'"));
    View rightView = (View)finder.findRequiredView(source, R.id.title_right_imageview, "field 'titleRightImageview' and method 'onClick'");
    target.titleRightImageview = ((ImageView)finder.castView(rightView, R.id.title_right_imageview, "field 'titleRightImageview'"));
    rightView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onClick(clickedView);
      }
    });
    target.tvCartNum = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_cart_num, "field 'tvCartNum'"), R.id.tv_cart_num, "field 'tvCartNum'"));
  }

  @Override
  public void unbind(T target)
  {
    target.edtSearch = null;
    target.tvHintNone = null;
    target.rcySport = null;
    target.swipeRefreshLayout = null;
    target.titleLeftImageview = null;
    target.titleMiddleTextview = null;
    target.titleRightImageview = null;
    target.tvCartNum = null;
  }
}
