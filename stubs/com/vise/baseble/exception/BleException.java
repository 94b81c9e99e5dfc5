// Stand-in for the ViseBle BLE library (com.vise.xiaoyaoyou:baseble, not served). A failed BLE operation.
package com.vise.baseble.exception;

public class BleException extends Exception {
    private final String description;

    public BleException(String description) {
        super(description);
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return "BleException{description='" + description + "'}";
    }
}
