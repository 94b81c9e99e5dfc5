package com.dornenex.nutritionscale.nettask.okhttp;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFileBuilder;

/**
 * Entry point of the legacy requests: the same as the okhttputils one, except that a form POST is
 * built by PostFormBuilderRewrite (which adds the phone number, version and platform headers).
 */
public class OkHttpUtils {

    public static com.zhy.http.okhttp.OkHttpUtils getInstance() {
        return com.zhy.http.okhttp.OkHttpUtils.getInstance();
    }

    public static GetBuilder get() {
        return com.zhy.http.okhttp.OkHttpUtils.get();
    }

    public static PostFormBuilderRewrite post() {
        return new PostFormBuilderRewrite();
    }

    public static PostFileBuilder postFile() {
        return com.zhy.http.okhttp.OkHttpUtils.postFile();
    }
}
