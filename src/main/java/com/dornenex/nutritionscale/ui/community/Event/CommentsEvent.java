/*
 * Carries one message string as an event object, set once through the constructor and read back
 * through getMessage or toString.
 */
package com.dornenex.nutritionscale.ui.community.Event;

public class CommentsEvent {
    private String message;

    @Override
    public String toString() {
        return "CommentsEvent{" +
                "message='" + message + '\'' +
                '}';
    }

    public CommentsEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

}
