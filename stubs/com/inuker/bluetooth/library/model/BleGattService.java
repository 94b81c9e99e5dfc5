// Stands in for BluetoothKit (com.inuker.bluetooth:library), which no public Maven repository serves.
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

    public List<BleGattCharacter> getCharacters() {
        return characters;
    }

    public UUID getUUID() {
        return uuid;
    }

    @Override
    public String toString() {
        return "Service: " + uuid + " " + characters;
    }
}
