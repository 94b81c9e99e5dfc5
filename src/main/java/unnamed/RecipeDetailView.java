package unnamed;

import com.dornenex.nutritionscale.business.recipe2.vo.Recipe2DetailVo;
import com.dornenex.nutritionscale.entity.AddFoodsPairingSuccessBean;

import java.util.List;

/**
 * The recipe detail screen as its presenter sees it: the days of the plan, the day shown, the
 * basket count, and the answers to recording meals and sending feedback.
 */
public interface RecipeDetailView extends MvpView {

    void onDaysLoaded(List<Recipe2DetailVo> days);

    void showDetail(int position, Recipe2DetailVo detail);

    /** There is no day to show. */
    void hideLoading();

    void updateBasketCount(long count);

    void onRecordSuccess(AddFoodsPairingSuccessBean addFoodsRsBean);

    void onError(String errorMsg);

    void onSubmitSuccess();
}
