/*
 * Serializable holder for an authorization flag, a URL string and a relation id. The fields are
 * public and also reachable through plain getters and setters, and the Boolean flag may be null as
 * well as true or false.
 */
package com.dornenex.nutritionscale.business.mine.setting.vo;

import java.io.Serializable;

public class TbkQuDaoVo implements Serializable {

    public Boolean authorize;

    public String oauthUrl;

    public String relationId;

    public Boolean getAuthorize() {
        return authorize;
    }

    public String getOauthUrl() {
        return oauthUrl;
    }

    public String getRelationId() {
        return relationId;
    }

    public void setAuthorize(Boolean authorize) {
        this.authorize = authorize;
    }

    public void setOauthUrl(String oauthUrl) {
        this.oauthUrl = oauthUrl;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }
}
