// Stand-in for okhttputils 2.6.x (com.zhy:okhttputils), which the registry does not serve; built on the real okhttp3.
// Hands over the body as a string.
package com.zhy.http.okhttp.callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class StringCallback extends Callback<String> {
    @Override
    public String parseNetworkResponse(Response response, int id) throws IOException {
        return response.body().string();
    }
}
