package unnamed;

import a.b.frameworks.Observable;

import com.dornenex.common.net.ContentVo;
import com.dornenex.nutritionscale.business.home.bodydetail.RecommendIncludeVo;
import com.dornenex.nutritionscale.business.recipe2.basket.vo.BasketMergeVo;
import com.dornenex.nutritionscale.business.recipe2.basket.vo.BasketVo;
import com.dornenex.nutritionscale.business.recipe2.detail.Recipe2DetailBasketVo;
import com.dornenex.nutritionscale.business.recipe2.vo.Recipe2DetailVo;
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

    /** Ticks an ingredient of a dish in the basket as bought (status -1) or not (0). */
    @FormUrlEncoded
    @POST("api/basket/check")
    Observable<ContentVo<Object>> addBasketItem(@Field("foodIngredientId") String itemId, @Field("igredientId") String userId,
                                                @Field("status") int count, @Field("uid") String uid);

    @FormUrlEncoded
    @POST("api/basket/delete")
    Observable<ContentVo<Object>> deleteBasketItem(@Field("id") String itemId, @Field("uid") String uid);

    @FormUrlEncoded
    @POST("api/recipe/label")
    Observable<ContentVo<Object>> saveUserLabel(@Field("mark") String mark, @Field("id") String id, @Field("uid") String uid);

    /** The days of the 21-day recipe plan; with a date, of the plan that holds it. */
    @GET("api/recipe/detail")
    Observable<ContentVo<List<Recipe2DetailVo>>> getRecipeDetail(@Query("uid") String uid, @Query("date") String date);

    /** Puts foods (ids joined by ",") into the basket and answers the number of dishes in it. */
    @FormUrlEncoded
    @POST("api/recipe/basketSummary")
    Observable<ContentVo<Recipe2DetailBasketVo>> addToBasket(@Field("foodIds") String foodIds, @Field("uid") String uid);

    /** Feedback on a day of the recipe plan. */
    @FormUrlEncoded
    @POST("api/recipe/survey")
    Observable<ContentVo<Object>> submitSurvey(@Field("content") String content, @Field("planType") int planType,
                                               @Field("planId") String planId, @Field("uid") String uid);
}
