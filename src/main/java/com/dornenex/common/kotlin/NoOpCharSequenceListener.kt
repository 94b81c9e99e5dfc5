/*
 * A singleton listener that accepts any character sequence and does nothing with it.
 */
package com.dornenex.common.kotlin

object NoOpCharSequenceListener : (CharSequence) -> Unit {
    override fun invoke(s: CharSequence) {
    }
}
