package unnamed;

import com.dornenex.nutritionscale.business.home.curve.vo.FiveDataList;

/**
 * The curve screen as WeightCurvePresenter sees it.
 */
public interface IWeightCurveView extends MvpView {

    void onGetDataSuccess(FiveDataList.ObjBean data);

    void onGetDataEmpty();
}
