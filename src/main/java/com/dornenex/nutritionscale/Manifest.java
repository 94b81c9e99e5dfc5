/*
 * Exposes one custom permission name as a string constant, nested under a permission class.
 */
package com.dornenex.nutritionscale;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE =
                "com.dornenex.nutritionscale.permission.JPUSH_MESSAGE";
    }
}
