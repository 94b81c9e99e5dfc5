// Stand-in for the Alibaba Baichuan trade SDK (not served). Affiliate (taoke) parameters of a page; the app passes none.
package com.alibaba.baichuan.trade.biz.core.taoke;

public class AlibcTaokeParams {
}
