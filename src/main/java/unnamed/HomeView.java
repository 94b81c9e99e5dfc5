/*
 * Callbacks through which HomePresenter reports to the home screen: a banner failure, a general
 * error, floating advert content and the notice-board module.
 */
package unnamed;

import com.dornenex.nutritionscale.business.home.vo.GetContentColumnInfoBean;
import com.dornenex.nutritionscale.entity.IndexNoticeBoardModule;

/**
 * What HomePresenter tells the home screen.
 */
public interface HomeView extends MvpView {
    void getBannerFail();

    void onError();

    void onGetFloatingAdvSuccess(GetContentColumnInfoBean.ObjBean contentColumnInfoBean);

    void getIndexNoticeBoardSuccess(IndexNoticeBoardModule module);
}
