package com.dornenex.nutritionscale.entity;

/**
 * Reply to unbinding a device; the status arrives as text ("true" when the device was unbound).
 */
public class UnBindEntity {
    public String status;

    public String getStatus() {
        return status;
    }
}
