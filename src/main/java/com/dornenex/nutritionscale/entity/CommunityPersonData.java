package com.dornenex.nutritionscale.entity;

import java.util.List;

public class CommunityPersonData {
    public int msg;
    public boolean status;
    public ObjBean obj;
    public String tips;
    public Object webError;

    public boolean isStatus() {
        return status;
    }

    public ObjBean getObj() {
        return obj;
    }

    public String getTips() {
        return tips;
    }

    public static class ObjBean {
    }
}
