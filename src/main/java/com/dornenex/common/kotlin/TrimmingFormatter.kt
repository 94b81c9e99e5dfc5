/*
 * A singleton function that converts a character sequence to a string by delegating to
 * formatInput.
 */
package com.dornenex.common.kotlin

import unnamed.formatInput

object TrimmingFormatter : (CharSequence) -> String {
    override fun invoke(s: CharSequence): String {
        return formatInput(s)
    }

}
