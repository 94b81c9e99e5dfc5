package unnamed;

import a.b.frameworks.Observable;

import com.dornenex.common.net.ContentVo;
import com.dornenex.nutritionscale.business.home.bodydetail.RecommendIncludeVo;
import com.dornenex.nutritionscale.business.recipe2.basket.vo.BasketMergeVo;
import com.dornenex.nutritionscale.business.recipe2.basket.vo.BasketVo;
import com.dornenex.nutritionscale.business.recipe2.vo.Recipe2MemberVo;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit calls of ApiClient (paths relative to ServerConfig.getBaseUrl()).
 */
public interface ApiService {

    @GET("api/member/info")
    Observable<ContentVo<Recipe2MemberVo>> getMemberInfo(@Query("type") int type, @Query("uid") String uid);

    @GET("api/shop/recommendInclude")
    Observable<ContentVo<RecommendIncludeVo>> getRecommendInclude(@Query("uid") String uid);

    @GET("api/basket/list")
    Observable<ContentVo<List<BasketVo>>> getBasketList(@Query("uid") String uid);

    @GET("api/basket/merged")
    Observable<ContentVo<BasketMergeVo>> getMergedBasket(@Query("uid") String uid);

    @FormUrlEncoded
    @POST("api/basket/add")
    Observable<ContentVo<Object>> addBasketItem(@Field("ingredCode") String itemId, @Field("userId") String userId,
                                                @Field("count") int count, @Field("uid") String uid);

    @FormUrlEncoded
    @POST("api/basket/delete")
    Observable<ContentVo<Object>> deleteBasketItem(@Field("id") String itemId, @Field("uid") String uid);
}
