/*
 * Body-shape categories, each paired with a fixed numeric type code.
 */
package com.norveto.ppscale.vo;

public enum  PPBodyType {
    LF_BODY_TYPE_NONE(-1),
    LF_BODY_TYPE_THIN(0),   // 偏瘦型
    LF_BODY_TYPE_THIN_MUSCLE(1),  // 偏瘦肌肉型
    LF_BODY_TYPE_MUSCULAR(2),
    LF_BODY_TYPE_OBESE_FAT(6),     // 肥胖型
    LF_BODY_TYPE_FAT_MUSCLE(7),  // 肥胖肌肉型
    LF_BODY_TYPE_MUSCLE_FAT(8),
    LF_BODY_TYPE_LACK_EXERCISE(3),    // 缺乏運動型
    LF_BODY_TYPE_STANDARD(4),       // 標準型
    LF_BODY_TYPE_STANDARD_MUSCLE(5);     // 標準肌肉型



    /**
     * The code differs from ordinal(): LF_BODY_TYPE_LACK_EXERCISE has ordinal 7 but type 3.
     */
    public int type;
    private PPBodyType(int type) {
        this.type = type;
    }
    public int getType() {
        return type;
    }
}
