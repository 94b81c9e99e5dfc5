/*
 * Loads and upgrades level info for the main user id through NavigationUtils' API, and fills the
 * page with three fixed item rows. Network results reach the view only while viewReference still
 * holds one. After a successful upLevel the info is reloaded and the success is shown.
 */
package unnamed;

import com.dornenex.distribution.rightcenter.RightsCenterActivity;
import com.dornenex.distribution.rightcenter.RightsCenterUpleverInfoVo;
import com.dornenex.widget.R;

import java.util.ArrayList;
import java.util.List;

public class RightsCenterPresenter extends MvpPresenter<RightsCenterView> {

    public void loadUpLevelInfo() {
        NavigationUtils.getApi().getUpLevelInfo(UserPrefs.getInstance().getMainUserId()).subscribe(new DataObserver<RightsCenterUpleverInfoVo>() {
            @Override
            public void onSuccess(RightsCenterUpleverInfoVo data, int msgCode) {
                if (viewReference.get() != null) {
                    viewReference.get().showUpLevelInfo(data);
                }
            }
        });
    }

    public void buildRightsItems() {
        List<RightsCenterActivity.CenterPageItemVo> itemVos = new ArrayList<>();
        itemVos.add(new RightsCenterActivity.CenterPageItemVo(R.mipmap.distribution_ic_right_center_agent, com.dornenex.nutritionscale.R.string.distribution_rights_agent, com.dornenex.nutritionscale.R.string.distribution_rights_agent_desc));
        itemVos.add(new RightsCenterActivity.CenterPageItemVo(R.mipmap.distribution_ic_right_center_high_agent, com.dornenex.nutritionscale.R.string.distribution_rights_high_agent, com.dornenex.nutritionscale.R.string.distribution_rights_high_agent_desc));
        itemVos.add(new RightsCenterActivity.CenterPageItemVo(R.mipmap.distribution_ic_right_center_high_super, com.dornenex.nutritionscale.R.string.distribution_rights_high_super, com.dornenex.nutritionscale.R.string.distribution_rights_high_super_desc));
        // Uses mvpView with no null check, so a view must be attached when this is called.
        mvpView.setPageItems(itemVos);
    }

    public void upLevel() {
        NavigationUtils.getApi().upLevel(UserPrefs.getInstance().getMainUserId()).subscribe(new DataObserver<RightsCenterUpleverInfoVo>() {
            @Override
            public void onSuccess(RightsCenterUpleverInfoVo data, int msgCode) {
                if (viewReference.get() != null) {
                    // loadUpLevelInfo is asynchronous, so showUpdateSuccess runs before the
                    // refreshed info arrives.
                    loadUpLevelInfo();
                    viewReference.get().showUpdateSuccess();
                }
            }

            @Override
            public void onFailure(String msg) {
                // Only upLevel shows failure messages; loadUpLevelInfo overrides onSuccess alone.
                if (viewReference.get() != null) {
                    viewReference.get().showMessage(msg);
                }
            }
        });
    }
}
