package com.dornenex.nutritionscale.db;

import unnamed.DataDecoder;

/**
 * Reading of the body scale's weighing frames (unnamed.DataDecoder layout).
 */
public class RecordDao {

    /**
     * Whether the frame carries the scale's locked (final) reading rather than one still settling;
     * false for a frame that does not decode.
     */
    public static boolean isLockData(String data) {
        DataDecoder.Frame frame = DataDecoder.decodeFrame(data);
        return frame != null && frame.isLocked();
    }
}
