/*
 * Carries a member order result made of a success flag, a url and a bookKey. Each field is public
 * and is also exposed through a getter and setter pair, and isSuccess() and setSuccess() share the
 * same flag.
 */
package com.dornenex.nutritionscale.business.recipe2.plan;

import java.io.Serializable;

public class Recipe2PlanMemberOrderVo implements Serializable {

    public boolean isSuccess;
    public String url;

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String bookKey;

    public String getBookKey() {
        return bookKey;
    }

    public void setBookKey(String bookKey) {
        this.bookKey = bookKey;
    }
}
