// Stand-in for the MSA OAID SDK (com.bun.miitmdid, shipped as an AAR file only, not served): the device ids.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();
}
