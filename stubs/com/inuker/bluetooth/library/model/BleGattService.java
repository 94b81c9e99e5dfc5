// Stands in for BluetoothKit (com.inuker.bluetooth:library), which no public Maven repository serves.
// Getters carry the short names the callers use.
package com.inuker.bluetooth.library.model;

import java.util.List;
import java.util.UUID;

public class BleGattService {
    public UUID uuid;
    public List<BleGattCharacter> characters;

    public BleGattService(UUID uuid, List<BleGattCharacter> characters) {
        this.uuid = uuid;
        this.characters = characters;
    }

    /** getCharacters */
    public List<BleGattCharacter> b() {
        return characters;
    }

    /** getUUID */
    public UUID c() {
        return uuid;
    }

    @Override
    public String toString() {
        return "Service: " + uuid + " " + characters;
    }
}
