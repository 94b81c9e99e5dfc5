/*
 * Single-method interface taking a name and a calories value, both passed as strings.
 */
package com.dornenex.nutritionscale.inteface;

public interface AIListenerCallBack {
    void identifyCallback(String name, String calories);
}
