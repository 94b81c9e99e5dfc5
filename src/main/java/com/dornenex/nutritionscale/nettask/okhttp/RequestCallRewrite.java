package com.dornenex.nutritionscale.nettask.okhttp;

import com.zhy.http.okhttp.request.OkHttpRequest;
import com.zhy.http.okhttp.request.RequestCall;

/**
 * The call PostFormRequestRewrite builds; it runs like the library's RequestCall.
 */
public class RequestCallRewrite extends RequestCall {

    public RequestCallRewrite(OkHttpRequest request) {
        super(request);
    }
}
