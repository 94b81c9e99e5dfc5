package com.norveto.ppscale.business.state;

/**
 * 状态枚举
 */
public enum PPBleWorkState {

    /**
     * ordinal() follows this declaration order, so inserting a constant shifts every later value.
     */
    PPBleWorkStateSearching,            // 开始搜索设备
    PPBleWorkSearchTimeOut,             // 搜索超时
    PPBleStateSearchCanceled,           // 停止搜索
    PPBleWorkStateConnecting,           // 连接中
    PPBleWorkStateConnected,            // 已连接
    PPBleWorkStateDisconnected,         // 断开连接
    PPBleWorkStateWritable,             // 特征通道可写
    PPBleWorkStateConnectable;          // 特征通道可读和可写

}
