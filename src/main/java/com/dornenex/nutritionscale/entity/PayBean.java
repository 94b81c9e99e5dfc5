package com.dornenex.nutritionscale.entity;

import java.io.Serializable;

/**
 * Alipay order the shop page hands over (type "2"): result is the signed order string passed to
 * PayTask.payV2.
 */
public class PayBean implements Serializable {

    public String result;

    public String getResult() {
        return result;
    }
}
