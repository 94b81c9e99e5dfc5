/*
 * Form POST request that keeps the parent's body handling but makes build() return a
 * RequestCallRewrite wrapping this request.
 */
package com.dornenex.nutritionscale.nettask.okhttp;

import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.request.PostFormRequest;

import java.util.List;
import java.util.Map;

public class PostFormRequestRewrite extends PostFormRequest
{

    public PostFormRequestRewrite(String url, Object tag, Map<String, String> params, Map<String, String> headers, List<PostFormBuilder.FileInput> files, int id) {
        super(url, tag, params, headers, files, id);
    }

    @Override
    public RequestCallRewrite build()
    {
        return new RequestCallRewrite(this);
    }
}
