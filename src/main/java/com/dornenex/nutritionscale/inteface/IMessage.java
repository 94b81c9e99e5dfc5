/*
 * Requires implementers to expose one long identifier through getId.
 */
package com.dornenex.nutritionscale.inteface;

public interface IMessage {

    public long getId();
}
