/*
 * Loads the main user's channel info with one request and passes the answer to the attached view.
 */
package unnamed;

import com.dornenex.nutritionscale.business.mine.setting.vo.TbkQuDaoVo;

/**
 * Loads the main user's Taobao channel details for the settings screen.
 */
public class SettingPresenter extends MvpPresenter<SettingView> {

    public void loadQuDao() {
        NavigationUtils.getApi().getTbkQuDaoInfo(UserPrefs.getInstance().getMainUserId()).subscribe(new DataObserver<TbkQuDaoVo>(this) {
            @Override
            public void onSuccess(TbkQuDaoVo data, int msgCode) {
                // The view is checked because the answer can arrive after the screen is gone. The
                // data is passed on as received, null included.
                if (viewReference.get() != null) {
                    viewReference.get().setQuDaoVo(data);
                }
            }
        });
    }
}
