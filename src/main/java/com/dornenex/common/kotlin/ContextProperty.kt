/*
 * Exposes ModuleInitializer.context as a property: each read and write goes straight through,
 * keeping no copy here.
 */
package com.dornenex.common.kotlin

import android.content.Context

/**
 * 对全局 mContext 属性的读写引用
 */
object ContextProperty {
    var mContext: Context
        get() = unnamed.ModuleInitializer.context
        set(value) {
            unnamed.ModuleInitializer.context = value
        }
}
