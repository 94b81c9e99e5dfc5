/*
 * Nine body-type labels. Each carries a fixed integer code, 0 to 8 in declaration order, which
 * getType returns. This enum has no lookup from a code back to a constant.
 */
package com.norveto.ppscale.vo;

/**
 * Body type codes as the body-composition algorithms report them.
 */
public enum HTBodyType {
    LF_BODY_TYPE_THIN(0),
    LF_BODY_TYPE_THIN_MUSCLE(1),
    LF_BODY_TYPE_MUSCULAR(2),
    LF_BODY_TYPE_LACK_EXERCISE(3),
    LF_BODY_TYPE_STANDARD(4),
    LF_BODY_TYPE_STANDARD_MUSCLE(5),
    LF_BODY_TYPE_OBESE_FAT(6),
    LF_BODY_TYPE_FAT_MUSCLE(7),
    LF_BODY_TYPE_MUSCLE_FAT(8);

    public int type;

    HTBodyType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
