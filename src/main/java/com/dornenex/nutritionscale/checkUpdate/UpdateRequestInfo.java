/*
 * Plain holder of an action string and a params string.
 */
package com.dornenex.nutritionscale.checkUpdate;

public class UpdateRequestInfo {
    public String action;
    public String params;
}
