/*
 * Builds multipart/form POST requests for the app's networking layer and attaches common headers
 * when build() is called. Callers chain url, tag, params, addParams, files and addFile, each
 * returning this. build() adds a phone-number header when settings hold one, a version header when
 * one can be read, and a fixed platform header. It then hands every field to
 * PostFormRequestRewrite, whose build() returns the RequestCallRewrite that runs the call.
 */
package com.dornenex.nutritionscale.nettask.okhttp;

import android.content.Context;
import android.text.TextUtils;

import com.dornenex.nutritionscale.BaseApplication;
import com.dornenex.nutritionscale.utils.ActivityManagers;
import com.dornenex.nutritionscale.utils.SettingManager;
import com.zhy.http.okhttp.builder.HasParamsable;
import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PostFormBuilderRewrite extends OkHttpRequestBuilder<PostFormBuilderRewrite> implements HasParamsable
{

    /**
     * Upload parts in the order they were added; build() passes this list to the request.
     */
    protected List<PostFormBuilder.FileInput> files = new ArrayList<>();


    /**
     * Returns null when the application's base context is null, which is why build() checks the
     * result before reading the phone number.
     */
    public SettingManager getSettingManager() {
        SettingManager settingManager = null;
        Context baseContext = BaseApplication.getInstance().getBaseContext();
        if(baseContext != null){
            settingManager = SettingManager.getInstance(baseContext);
        }
        return settingManager;
    }

    public String getVersion() {
        String version = null;
        Context baseContext = BaseApplication.getInstance().getBaseContext();
        if(baseContext != null){
            version = ActivityManagers.getVersionNum(baseContext);
        }
        return version;
    }


    @Override
    public RequestCallRewrite build()
    {
        // A null or empty header map is replaced with a new ordered map, so the puts below never
        // hit null and never write into a caller's empty map.
        if (headers == null || headers.isEmpty()){
            headers = new LinkedHashMap<>();
        }
        SettingManager settingManager = getSettingManager();
        if(settingManager != null){
            String phoneNumber = settingManager.getPhoneNumber();
            if(!TextUtils.isEmpty(phoneNumber)) {
                headers.put("onlinePhoneNum", phoneNumber);
            }
        }

        String version = getVersion();
        if(!TextUtils.isEmpty(version)) {
            headers.put("version", version);
        }
        // Always set last, so any caller header with this key is overwritten.
        headers.put("platForm", "Android");

        PostFormRequestRewrite postFormRequest = new PostFormRequestRewrite(url, tag, params, headers, files, id);
        return postFormRequest.build();
    }

    /**
     * Adds one part per map entry, all under the same form key: key "img" with {"a.jpg" to f1}
     * gives FileInput("img", "a.jpg", f1). A null map throws NullPointerException.
     */
    public PostFormBuilderRewrite files(String key, Map<String, File> files)
    {
        for (String filename : files.keySet())
        {
            this.files.add(new PostFormBuilder.FileInput(key, filename, files.get(filename)));
        }
        return this;
    }

    public PostFormBuilderRewrite addFile(String key, String filename, File file)
    {
        files.add(new PostFormBuilder.FileInput(key, filename, file));
        return this;
    }

    @Override
    public PostFormBuilderRewrite params(Map<String, String> params) {
        // Replaces the whole parameter map, so earlier addParams values are dropped; later
        // addParams calls write into this same map.
        this.params = params;
        return this;
    }

    @Override
    public PostFormBuilderRewrite addParams(String key, String val) {
        // Created on first use as an insertion-ordered map, so parameters keep the order they were
        // added.
        if (this.params == null) {
            params = new LinkedHashMap<>();
        }
        params.put(key, val);
        return this;
    }
}
