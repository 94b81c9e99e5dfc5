package com.dornenex.nutritionscale.entity;

/**
 * The bound scale's address as stored (JSON) under the preference "mac".
 */
public class MacEntity {
    private String mac_address;

    public String getMac_address() {
        return mac_address;
    }
}
