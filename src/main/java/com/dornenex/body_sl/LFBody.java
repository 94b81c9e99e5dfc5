/*
 * Declares one static native call that turns a BodyInput into a BodyOutput, plus a shared
 * instance.
 */
package com.dornenex.body_sl;

import androidx.annotation.Keep;

/**
 * @description  人体数据处理算法
 */
@Keep
public  final class LFBody {
    public static final LFBody INSTANCE = new LFBody();
    public final static native BodyOutput fun_getBodyFat_sl( BodyInput object);
}
