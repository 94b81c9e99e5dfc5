package unnamed;

import com.dornenex.nutritionscale.entity.home.GoodsBean;
import com.dornenex.nutritionscale.entity.home.ShopBannerBean;

/**
 * The native shop home as its presenter sees it: banners and goods, a refused load, and a failed
 * request.
 */
public interface ShopHomeView extends MvpView {

    void showBanners(ShopBannerBean banners);

    void showGoods(GoodsBean goodsBean);

    void getBannerFail();

    void onError();
}
