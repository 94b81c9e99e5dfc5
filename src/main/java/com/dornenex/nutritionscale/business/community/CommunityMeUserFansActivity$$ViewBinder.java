/*
 * Binds the fans screen's list, refresh layout and error text into the activity's public fields,
 * and unbind clears the same three fields. Each lookup goes through the finder by view id and is
 * cast to the field's type.
 */
package com.dornenex.nutritionscale.business.community;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.dornenex.nutritionscale.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommunityMeUserFansActivity$$ViewBinder<T extends CommunityMeUserFansActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view_rc_me_fans;
        view_rc_me_fans =  finder.findRequiredView(source, R.id.rc_me_fans, "field 'rcMeFans'");
        target.rcMeFans = (RecyclerView) finder.castView(view_rc_me_fans, R.id.rc_me_fans, "field 'rcMeFans'");

        View view_refresh_fans;
        // The id refresh_fans is bound to the field named refreshMenFollow, the name the fans
        // activity uses for its refresh layout.
        view_refresh_fans = finder.findRequiredView(source, R.id.refresh_fans, "field 'refreshMenFollow'");
        target.refreshMenFollow = (SmartRefreshLayout) finder.castView(view_refresh_fans, R.id.refresh_fans, "field 'refreshMenFollow'");

        View view_tvNetWork_error;
        view_tvNetWork_error = finder.findRequiredView(source, R.id.tvNetWork_error, "field 'tvNetWorkError'");
        target.tvNetWorkError = (TextView) finder.castView(view_tvNetWork_error, R.id.tvNetWork_error, "field 'tvNetWorkError'");

    }

    @Override public void unbind(T target) {
        // Clears exactly the three fields that bind set.
        target.rcMeFans = null;
        target.refreshMenFollow = null;
        target.tvNetWorkError = null;
    }
}
