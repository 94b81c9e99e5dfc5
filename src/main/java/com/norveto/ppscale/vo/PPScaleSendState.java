/*
 * Outcomes of sending data to a scale, each paired with a fixed numeric code.
 */
package com.norveto.ppscale.vo;

public enum  PPScaleSendState {
    PP_DEVICE_ERROR(-1),
    PP_SEND_SUCCESS(0),
    PP_SEND_FAIL(1),
    PP_DEVICE_NO_CONNECT(2),
    PP_SEND_LIST_END(3);

    public int type;
    private PPScaleSendState(int type) {
        this.type = type;
    }
    public int getType() {
        return type;
    }
}
