package com.dornenex.distribution;

import a.b.frameworks.Observable;

import androidx.annotation.Keep;

import com.dornenex.common.net.ContentVo;
import com.dornenex.distribution.export.ExportProduceVo;
import com.dornenex.distribution.mine.vo.MinePagerDataVo;
import com.dornenex.distribution.rightcenter.RightsCenterUpleverInfoVo;
import com.dornenex.nutritionscale.business.mine.setting.vo.TbkQuDaoVo;
import com.dornenex.nutritionscale.business.shop.vo.TaobaoShopDetailUrlVo;

import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Field;
import retrofit2.http.GET;
import unnamed.ItemData;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * @ClassName Api
 */
@Keep
public interface Api {
    /**
     * 淘宝授权
     */

    @GET("lefu/personalInfo/authorize")
    Observable<ContentVo<Object>> taobaoAuthorize(@Query("uid") String uid,
                                               @Query("accessToken") String accessToken);



    /**
     * 我的界面接口
     */
    @GET("lefu/personalInfo/getMyHomePageData")
    Observable<ContentVo<MinePagerDataVo>> getMyHomePageData(
            @Query("uid") String uid
    );

    /**
     * 会员升级：获取会员等级详情
     */
    @GET("lefu/personalInfo/getUpLevelInfo")
    Observable<ContentVo<RightsCenterUpleverInfoVo>> getUpLevelInfo(
            @Query("uid") String uid
    );

    /**
     * 获取渠道ID的详情数据
     */
    @GET("lefu/personalInfo/getTbkQuDaoInfo")
    Observable<ContentVo<TbkQuDaoVo>> getTbkQuDaoInfo(
            @Query("uid") String uid
    );

    /**
     * 绑定支付宝账户信息
     */
    @FormUrlEncoded
    @POST("lefu/personalInfo/bindingZfb")
    Observable<ContentVo<Object>> bindingZfb(
            @Field("uid") String uid,
            @Field("account") String account,
            @Field("code") String code,
            @Field("name") String name,
            @Field("phone") String phone
    );

    /**
     * 获取分享商品链接(返回ExportProduceVo)
     */
    @GET("lefu/personalInfo/getShareGoodsUrl")
    Observable<ContentVo<ExportProduceVo>> getShareGoodsUrl(
            @Query("uid") String uid,
            @Query("itemId") String itemId,
            @Query("platform") String platform
    );

    /**
     * 提现
     */
    @POST("lefu/cashOut/askForCashOut")
    @FormUrlEncoded
    Observable<ContentVo<Object>> withdraw(
            @Field("uid") String uid,
            @Field("amount") String amount
    );


    /**
     * 会员升级
     */
    @POST("lefu/personalInfo/upLevel")
    @FormUrlEncoded
    Observable<ContentVo<RightsCenterUpleverInfoVo>> upLevel(
            @Field("uid") String uid
    );

    /**
     * 获取账户余额
     */
    @GET("lefu/personalInfo/getAccountBalance")
    Observable<ContentVo<Double>> getAccountBalance(
            @Query("uid") String uid
    );


    /**
     * 创建商品url
     */
    @POST("lefu/shop/createGoodsUrl")
    @FormUrlEncoded
    Observable<ContentVo<TaobaoShopDetailUrlVo>> createGoodsUrl(
            @Field("uid") String uid,
            @Field("itemId") String itemId
    );

    /**
     * 获取个人邀请码
     */
    @GET("lefu/fanNet/getInvitationCode")
    Observable<ContentVo<String>> getInvitationCode(
            @Query("uid") String uid
    );

    /**
     * 输入邀请码绑定上级接口
     */
    @POST("lefu/fanNet/bindingCode")
    @FormUrlEncoded
    Observable<ContentVo<Boolean>> bindingCode(
            @Field("uid") String uid,
            @Field("chiefId") String chiefId
    );

    /**
     * 检查是否存在该邀请码的接口
     */
    @GET("lefu/fanNet/checkCode")
    Observable<ContentVo<ItemData>> checkCode(
            @Query("uid") String uid,
            @Query("code") String code
    );

}
