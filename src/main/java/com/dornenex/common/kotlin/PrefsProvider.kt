/*
 * Opens the private SharedPreferences file named "SP" from the application context of
 * ModuleInitializer.context, freshly on each call.
 */
package com.dornenex.common.kotlin

import android.content.Context
import android.content.SharedPreferences
import unnamed.ModuleInitializer

object PrefsProvider : () -> SharedPreferences {
    override fun invoke(): SharedPreferences = ModuleInitializer.context.applicationContext
            .getSharedPreferences("SP", Context.MODE_PRIVATE)
}
