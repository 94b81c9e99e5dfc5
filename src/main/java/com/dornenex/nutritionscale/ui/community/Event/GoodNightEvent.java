/*
 * Carries one message string set through the constructor; getMessage returns it and toString wraps
 * it in a labelled text form.
 */
package com.dornenex.nutritionscale.ui.community.Event;

public class GoodNightEvent {
    private String message;

    @Override
    public String toString() {
        return "CommentsEvent{" +
                "message='" + message + '\'' +
                '}';
    }

    public GoodNightEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

}
