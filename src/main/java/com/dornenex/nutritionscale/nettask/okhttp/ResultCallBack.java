package com.dornenex.nutritionscale.nettask.okhttp;

import okhttp3.Headers;
import okhttp3.Request;

/**
 * Every hook is empty, so subclasses override only the events they need.
 */
public class ResultCallBack<T> {

    public void onStart()
    {
    }

    public void onFinish()
    {
    }

    public void onProgress(long total, long current)
    {
    }

    /**
     * @param id       id
     * @param request
     * @param e  错误信息
     */
    public void onFailure(int id, Request request, Exception e)
    {
    }

    /**
     * @param id      id
     * @param headers      请求后返回的信息头
     * @param result 返回结果
     */
    public void onSuccess(int id, Headers headers, T result)
    {
    }
}
