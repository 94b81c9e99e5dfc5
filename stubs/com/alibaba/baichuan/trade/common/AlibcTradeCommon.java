// Stand-in for the Alibaba Baichuan trade SDK (not served). Debug switch; there is nothing to debug.
package com.alibaba.baichuan.trade.common;

public class AlibcTradeCommon {
    public static void turnOnDebug() {
    }
}
