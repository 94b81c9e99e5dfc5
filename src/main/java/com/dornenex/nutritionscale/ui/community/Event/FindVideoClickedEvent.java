/*
 * Carries an int position, fixed at construction and read back through getPosition.
 */
package com.dornenex.nutritionscale.ui.community.Event;

public class FindVideoClickedEvent {
    private int position;

    public FindVideoClickedEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

}
