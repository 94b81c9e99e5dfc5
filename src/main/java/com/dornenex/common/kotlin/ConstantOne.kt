/*
 * A singleton function object that returns 1 every time it is invoked.
 */
package com.dornenex.common.kotlin

object ConstantOne : () -> Int {
    override fun invoke(): Int = 1
}
