package com.dornenex.nutritionscale.business.mine;

import a.b.frameworks.Observable;

import androidx.annotation.Keep;

import com.dornenex.common.net.ContentVo;

import unnamed.gc2;
import unnamed.wb2;
import unnamed.yb2;

@Keep
public interface Api {

    @yb2
    @gc2("lefu/user/editUserInfo")
    Observable<ContentVo<Object>> editUserInfo(@wb2("uid")String uid, @wb2("amount")String amount);

}
