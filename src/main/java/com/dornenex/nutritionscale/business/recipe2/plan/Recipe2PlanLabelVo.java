/*
 * Holds one label entry as five public string fields (key, value, name, type and describe) and has
 * no behaviour.
 */
package com.dornenex.nutritionscale.business.recipe2.plan;

import java.io.Serializable;

public class Recipe2PlanLabelVo implements Serializable {
    
    public String key;
    public String value;
    public String name;
    public String type;
    public String describe;
}
