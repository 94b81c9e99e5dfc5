/*
 * Holds the push type, badge and notification id in private int fields with setters and getters,
 * and toString prints all three on one line.
 */
package com.dornenex.nutritionscale.entity;

/**
 * Extras of a received push notification, kept with the id of the notification it came in.
 */
public class JpushNotifyEntity {

    private int type;
    private int badge;
    private int notifactionId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getBadge() {
        return badge;
    }

    public void setBadge(int badge) {
        this.badge = badge;
    }

    public int getNotifactionId() {
        return notifactionId;
    }

    public void setNotifactionId(int notifactionId) {
        this.notifactionId = notifactionId;
    }

    /**
     * Every field is an int, so the output never shows null; an unset field prints as 0.
     */
    @Override
    public String toString() {
        return "JpushNotifyEntity{" +
                "type=" + type +
                ", badge=" + badge +
                ", notifactionId=" + notifactionId +
                '}';
    }
}
