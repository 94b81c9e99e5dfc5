// Stand-in for the MSA OAID SDK (com.bun.miitmdid, not served). The SDK reads the OAID from the phone
// maker's id service; this host has none, so InitSdk answers as the SDK does on an unsupported device
// (1008612, INIT_ERROR_DEVICE_NOSUPPORT) and calls no listener.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public class MdidSdkHelper {
    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;

    public static int InitSdk(Context context, boolean isGetOAID, IIdentifierListener listener) {
        return INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
