/*
 * Holds one eagerly created shared instance, whose init creates the CenterCommand only once; later
 * init calls keep the existing one.
 */
package com.dornenex.nutritionscale.messagedispatch;

public class CommManager {
    public CenterCommand centerCommand;

    private CommManager() {

    }

    private static CommManager instance = new CommManager();

    public static CommManager getInstance() {
        return instance;
    }

    public void init() {
        if (centerCommand == null) {
            centerCommand = new CenterCommand();
        }
    }

}
