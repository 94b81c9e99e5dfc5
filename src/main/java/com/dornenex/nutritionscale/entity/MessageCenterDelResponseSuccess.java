package com.dornenex.nutritionscale.entity;

import java.util.List;

public class MessageCenterDelResponseSuccess {
    public int msg;
    public boolean status;
    public Object obj;
    public String tips;
    public Object webError;

    public boolean isStatus() {
        return status;
    }

    public Object getObj() {
        return obj;
    }

    public String getTips() {
        return tips;
    }
}
