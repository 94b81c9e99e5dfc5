// Stand-in for the Alibaba Baichuan trade SDK (not served). Result of a finished trade; no trade ever finishes in this build.
package com.alibaba.baichuan.trade.biz.context;

public class AlibcTradeResult {
    public Object resultType;
    public Object payResult;
}
