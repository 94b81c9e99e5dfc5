/*
 * Retrofit interface that sends uid and amount as a form-encoded POST to the user edit endpoint,
 * wrapped in ContentVo.
 */
package com.dornenex.nutritionscale.business.mine;

import a.b.frameworks.Observable;

import androidx.annotation.Keep;

import com.dornenex.common.net.ContentVo;

import retrofit2.http.POST;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;

@Keep
public interface Api {

    @FormUrlEncoded
    @POST("lefu/user/editUserInfo")
    Observable<ContentVo<Object>> editUserInfo(@Field("uid")String uid, @Field("amount")String amount);

}
