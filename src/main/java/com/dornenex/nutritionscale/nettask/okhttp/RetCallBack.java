/*
 * Base response callback that parses the body as JSON into the class given to the constructor,
 * using fastjson; subclasses supply onError and onResponse.
 */
package com.dornenex.nutritionscale.nettask.okhttp;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.dornenex.nutritionscale.utils.LogUtil;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class RetCallBack<T> extends Callback<T> {

    private Class<T> tClass;

    protected RetCallBack(Class<T> tClass)
    {
        this.tClass = tClass;
    }

    @Override
    public T parseNetworkResponse(Response response, int id) throws IOException {
        // A null, unsuccessful or bodiless response gives null, as do an empty body and a parse
        // failure below; an IOException while reading the body is thrown instead.
        if (response == null || !response.isSuccessful() || response.body() == null)
            return null;
        String string = response.body().string();
        if (TextUtils.isEmpty(string))
            return null;
        LogUtil.d("RetCallBack " + tClass.getName() + "  result = " + string);

        try {
            return JSON.parseObject(string, tClass);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
