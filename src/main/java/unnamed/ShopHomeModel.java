package unnamed;

import com.dornenex.nutritionscale.entity.home.GoodsBean;
import com.dornenex.nutritionscale.entity.home.ShopBannerBean;

/**
 * Loads the native shop home: the banners and the goods. Each load reports one outcome: the
 * answer, a refused answer (onFail) or a failed request (onError).
 */
public interface ShopHomeModel {

    void loadGoods(GoodsCallback callback);

    void loadBanners(BannerCallback callback);

    interface GoodsCallback {
        void onSuccess(GoodsBean response);

        void onError();

        void onFail();
    }

    interface BannerCallback {
        void onSuccess(ShopBannerBean response);

        void onError();

        void onFail();
    }
}
