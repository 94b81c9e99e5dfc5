package com.norveto.ppscale.business.state;

/**
 * State of the phone's Bluetooth switch.
 */
public enum PPBleSwitchState {
    PPBleSwitchStateOff,
    PPBleSwitchStateOn,
    PPBleSwitchStateUnknown
}
