package com.dornenex.nutritionscale.entity.baidu;

/**
 * Reply of the recognition service's token request: the access token and its lifetime in seconds.
 */
public class BaiduToken {

    public String access_token;
    public long expires_in;

    public String getAccess_token() {
        return access_token;
    }
}
