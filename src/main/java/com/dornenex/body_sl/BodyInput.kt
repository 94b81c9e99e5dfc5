/*
 * Holds body measurements, with height, age, sex and sportsman stored as Char.
 */
package com.dornenex.body_sl

import androidx.annotation.Keep

@Keep
data class BodyInput(
    val weight: Short,
    val height: Char,
    val age: Char,
    val sex: Char,
    val sportsman: Char,
    val impedance: Short
)
