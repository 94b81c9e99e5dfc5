package com.dornenex.distribution;

import a.b.frameworks.Observable;

import androidx.annotation.Keep;

import com.dornenex.common.net.ContentVo;
import com.dornenex.distribution.export.ExportProduceVo;
import com.dornenex.distribution.mine.vo.MinePagerDataVo;
import com.dornenex.distribution.rightcenter.RightsCenterUpleverInfoVo;
import com.dornenex.nutritionscale.business.mine.setting.vo.TbkQuDaoVo;
import com.dornenex.nutritionscale.business.shop.vo.TaobaoShopDetailUrlVo;

import unnamed.FormEncoded;
import unnamed.FormField;
import unnamed.GetRequest;
import unnamed.ItemData;
import unnamed.PostRequest;
import unnamed.QueryParam;

/**
 * @ClassName Api
 */
@Keep
public interface Api {
    /**
     * 淘宝授权
     */

    @GetRequest("lefu/personalInfo/authorize")
    Observable<ContentVo<Object>> taobaoAuthorize(@QueryParam("uid") String uid,
                                               @QueryParam("accessToken") String accessToken);



    /**
     * 我的界面接口
     */
    @GetRequest("lefu/personalInfo/getMyHomePageData")
    Observable<ContentVo<MinePagerDataVo>> getMyHomePageData(
            @QueryParam("uid") String uid
    );

    /**
     * 会员升级：获取会员等级详情
     */
    @GetRequest("lefu/personalInfo/getUpLevelInfo")
    Observable<ContentVo<RightsCenterUpleverInfoVo>> getUpLevelInfo(
            @QueryParam("uid") String uid
    );

    /**
     * 获取渠道ID的详情数据
     */
    @GetRequest("lefu/personalInfo/getTbkQuDaoInfo")
    Observable<ContentVo<TbkQuDaoVo>> getTbkQuDaoInfo(
            @QueryParam("uid") String uid
    );

    /**
     * 绑定支付宝账户信息
     */
    @FormEncoded
    @PostRequest("lefu/personalInfo/bindingZfb")
    Observable<ContentVo<Object>> bindingZfb(
            @FormField("uid") String uid,
            @FormField("account") String account,
            @FormField("code") String code,
            @FormField("name") String name,
            @FormField("phone") String phone
    );

    /**
     * 获取分享商品链接(返回ExportProduceVo)
     */
    @GetRequest("lefu/personalInfo/getShareGoodsUrl")
    Observable<ContentVo<ExportProduceVo>> getShareGoodsUrl(
            @QueryParam("uid") String uid,
            @QueryParam("itemId") String itemId,
            @QueryParam("platform") String platform
    );

    /**
     * 提现
     */
    @PostRequest("lefu/cashOut/askForCashOut")
    @FormEncoded
    Observable<ContentVo<Object>> withdraw(
            @FormField("uid") String uid,
            @FormField("amount") String amount
    );


    /**
     * 会员升级
     */
    @PostRequest("lefu/personalInfo/upLevel")
    @FormEncoded
    Observable<ContentVo<RightsCenterUpleverInfoVo>> upLevel(
            @FormField("uid") String uid
    );

    /**
     * 获取账户余额
     */
    @GetRequest("lefu/personalInfo/getAccountBalance")
    Observable<ContentVo<Double>> getAccountBalance(
            @QueryParam("uid") String uid
    );


    /**
     * 创建商品url
     */
    @PostRequest("lefu/shop/createGoodsUrl")
    @FormEncoded
    Observable<ContentVo<TaobaoShopDetailUrlVo>> createGoodsUrl(
            @FormField("uid") String uid,
            @FormField("itemId") String itemId
    );

    /**
     * 获取个人邀请码
     */
    @GetRequest("lefu/fanNet/getInvitationCode")
    Observable<ContentVo<String>> getInvitationCode(
            @QueryParam("uid") String uid
    );

    /**
     * 输入邀请码绑定上级接口
     */
    @PostRequest("lefu/fanNet/bindingCode")
    @FormEncoded
    Observable<ContentVo<Boolean>> bindingCode(
            @FormField("uid") String uid,
            @FormField("chiefId") String chiefId
    );

    /**
     * 检查是否存在该邀请码的接口
     */
    @GetRequest("lefu/fanNet/checkCode")
    Observable<ContentVo<ItemData>> checkCode(
            @QueryParam("uid") String uid,
            @QueryParam("code") String code
    );

}
