package unnamed;

/**
 * States: 0 means valid and complete, -1 means malformed. Any other value packs the bytes of an
 * unfinished sequence so validateContinuation can resume with the next chunk.
 */
public final class Utf8 {

    public static boolean isValidUtf8(byte[] bytes) {
        return isValidUtf8Range(bytes, 0, bytes.length);
    }

    public static boolean isValidUtf8Range(byte[] bytes, final int index, final int limit) {
        // Limit is exclusive. Input ending inside a sequence gives a nonzero state, so it counts
        // as invalid.
        return validateAscii(bytes, index, limit) == 0;
    }

    /**
     * @return 0 if the input is valid utf-8, -1 if the input is definitely invalid utf-8,
     * another nonzero state if the input ends in the middle of a multi-byte sequence
     */
    public static int validateAscii(byte[] bytes, final int index, final int limit) {

        int i = index;
        // Java bytes are signed: ASCII is 0..127, and every byte from 0x80 up is negative.
        while (i < limit && bytes[i] >= 0)
            ++i;
        return (i >= limit) ? 0 : validateMultibyte(bytes, i, limit);
    }

    /**
     * @return -1 if the input is definitely malformed UTF-8, another nonzero state if the input ends in an incomplete sequence, 0 if valid.
     */
    public static int validateMultibyte(byte[] bytes, int i, final int limit) {
        while (i < limit) {
            int byteOne = bytes[i++];
            if (byteOne < 0) { // 1st byte, multi-byte-sequence
                // Comparisons use signed values, e.g. (byte) 0xe0 is -32, which keeps lead bytes
                // in order.
                if (byteOne < (byte) 0xe0) { // 2-byte-sequence
                    if (i >= limit) { // incomplete, input ends after the first byte
                        return byteOne;
                    }
                    if (byteOne < (byte) 0xc2 // byteOne is 0x80 ~ 0xc1 // 1000 0000 ~ 1100 0001
                            || bytes[i++] > (byte) 0xbf) { // byteTwo is not [0x80 ~ 0xbf]
                        return -1;
                    }
                } else if (byteOne < (byte) 0xf0) { // 3-byte-sequence
                    // i is already past byteOne, so bytes i and i+1 must both lie before limit.
                    if (i >= limit - 1) {// incomplete, not enough data for a 3-byte-sequence
                        return partialSequenceLength(bytes, i, limit);
                    }
                    int byteTwo = bytes[i++];
                    if (byteTwo > (byte) 0xbf // not [0x80 ~ 0xbf]
                            || (byteOne == (byte) 0xe0 && byteTwo < (byte) 0xa0) // overlong? 5 most significant bits must be 0000 1xxx
                            || (byteOne == (byte) 0xed && byteTwo >= (byte) 0xa0) // check for illegal surrogate codepoints, high surrogate d800-dfff value = ED
                            || (bytes[i++] > (byte) 0xbf)) { // invalid third byte, not [0x80 ~ 0xbf]
                        return -1;
                    }
                } else { // 4-byte-sequence
                    if (i >= limit - 2) {// incomplete, not enough data for a 4-byte-sequence
                        return partialSequenceLength(bytes, i, limit);
                    }
                    int byteTwo = bytes[i++];
                    // E.g. F0 90: (0 << 28) + (-112 - -112) = 0, accepted. F0 8F gives -1
                    // (overlong). F4 90 gives 4 << 28, so the shift yields 1 (above 0x10ffff).
                    if (byteTwo > (byte) 0xbf // not [0x80 ~ 0xbf]
                            || (((byteOne << 28) + (byteTwo - (byte) 0x90)) >> 30 != 0) // the encoded value must be in 0x10000 ~ 0x10ffff
                            || bytes[i++] > (byte) 0xbf  // invalid third byte, not [0x80 ~ 0xbf]
                            || bytes[i++] > (byte) 0xbf) { // invalid fourth byte, not [0x80 ~ 0xbf]
                        return -1;
                    }
                }
            }
        }
        return 0;
    }

    /**
     * Packs the first two bytes of an unfinished sequence into a state value, or -1 if they can't begin a valid sequence.
     */
    public static int twoByteState(int byteOne, int byteTwo) {
        // Sign extension cancels under XOR, e.g. E2 82 packs to 0x7DE2. The low byte recovers
        // byteOne and ~(state >> 8) recovers byteTwo.
        return byteOne <= (byte) 0xf4 && byteTwo <= (byte) 0xbf ?
                byteOne ^ (byteTwo << 8) : -1;
    }

    /**
     * @param byteOne 第一个byte（已知是2bytes或者3bytes或者4bytes的长序列的第一个byte）
     */
    public static int singleByteState(int byteOne) {
        // Lead bytes above 0xf4 cannot begin any valid sequence.
        return byteOne > (byte) 0xf4 ? -1 : byteOne;
    }


    /**
     * Packs the first three bytes of an unfinished sequence into a state value, or -1 if they can't begin a valid sequence.
     */
    public static int threeByteState(int byteOne, int byteTwo, int byteThr) {
        return byteOne <= (byte) 0xf4 && byteTwo <= (byte) 0xbf && byteThr <= (byte) 0xbf ?
                byteOne ^ (byteTwo << 8) ^ (byteThr << 16) : -1;

    }

    /**
     * index is one past the lead byte. Callers leave only 0 to 2 bytes, and the result is a state,
     * not a length.
     */
    public static int partialSequenceLength(byte[] bytes, int index, int limit) {
        byte byteOne = bytes[index - 1]; // first byte of this sequence
        switch (limit - index) { // number of remaining bytes
            case 0: // only the first byte
                return singleByteState(byteOne);

            case 1: // first two bytes
                return twoByteState(byteOne, bytes[index]);

            case 2: // first three bytes
                return threeByteState(byteOne, bytes[index], bytes[index + 1]);

            default:
                throw new AssertionError();
        }
    }

    /**
     * Resumes a sequence left open by an earlier chunk. Returns the same states as
     * validateMultibyte.
     */
    public static int validateContinuation(int intState, byte[] bytes, int index, int limit) {
        /**
         * intState != 0, 表示前面byte是多个byte的一个前置位
         * 于是需要检查后面的byte是否符合条件
         */
        if (intState != 0) {

            // An empty chunk leaves the pending state unchanged.
            if (index >= limit)
                return intState;

            // The low byte of the state is always the lead byte.
            byte byteOne = (byte) intState;

            if (byteOne < (byte) 0xe0) { // 2-byte
                if (byteOne < (byte) 0xc2 || bytes[index++] > (byte) 0xbf) {
                    return -1;
                }
            }
            else if (byteOne < (byte) 0xf0) { // 3-byte
                /**
                 * 第二个byte无论是已知的还是未知的，都需要是 0x80 ~ 0xbf 范围内的。
                 * 否则就直接-1
                 */
                byte byteTwo = (byte) ~(intState >> 8);

                // Zero means only the lead byte was stored: a single-byte state gives ~(-1) = 0,
                // and a real continuation byte is never 0.
                if (byteTwo == 0) {
                    byteTwo = bytes[index++];
                    // The chunk ended again, so the state now holds two bytes.
                    if (index >= limit)
                        return twoByteState(byteOne, byteTwo);
                }

                if (byteTwo > (byte) 0xbf
                        || byteOne == (byte) 0xe0 && byteTwo < (byte) 0xa0
                        || byteOne == (byte) 0xed && byteTwo >= (byte) 0xa0) {
                    return -1;
                }

                /**
                 * 第三个byte必须是 0x80 ~ 0xbf 范围内的，否则返回-1
                 */
                if (bytes[index++] > (byte) 0xbf) return -1;
            }
            else { // 4-byte
                int byteTwo = (byte) ~(intState >> 8);
                byte byteThr = 0;
                if (byteTwo == 0) {
                    byteTwo = bytes[index++];
                    if (index >= limit) return twoByteState(byteOne, byteTwo);
                } else {
                    // Bits 16..23 hold byteThr. A two-byte state leaves them 0, which means the
                    // third byte is still to be read.
                    byteThr = (byte) (intState >> 16);
                }
                if (byteThr == 0) {
                    byteThr = bytes[index++];
                    if (index >= limit)
                        return threeByteState(byteOne, byteTwo, byteThr);
                }
                // Adding (byte) 0x70, which is 112, equals subtracting (byte) 0x90, so the range
                // test below matches validateMultibyte.
                if (byteTwo > (byte) 0xbf)
                    return -1;
                // 4-byte sequences must be the max of 0x10ffff
                if ((((byteOne << 28) + (byteTwo + (byte) 0x70)) >> 30) != 0 || byteThr > (byte) 0xbf) {
                    return -1;
                }
                if (bytes[index++] > (byte) 0xbf)
                    return -1;
            }
        }
        // Once the pending sequence is complete, the rest of the chunk is validated from scratch.
        return validateAscii(bytes, index, limit); // Optimize for long ascii sequences after multi-byte-sequence
    }
}
