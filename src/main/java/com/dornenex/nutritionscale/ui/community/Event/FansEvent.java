/*
 * Holds one message string, given at construction and read through getMsg.
 */
package com.dornenex.nutritionscale.ui.community.Event;

public class FansEvent {


    private String msg;

    public FansEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
