/*
 * Coroutine helpers: runMainBlock runs a block on the main dispatcher, and timerLoop counts
 * elapsed time per received tick and reports it through the callback.
 */
@file:JvmName("KJVM")
@file:JvmMultifileClass

package com.dornenex.common.kotlin

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import unnamed.en1
import unnamed.up1
import unnamed.Timer

internal suspend fun runMainBlock(block: () -> Unit) {
    withContext(Dispatchers.Main) { block() }
}

internal suspend fun timerLoop(
    tickerChannel: up1, count: Ref.LongRef,
    delayMillis: Long, callback: (Long, Timer) -> Unit,
    timer: Timer
) {
    for (tick in tickerChannel) {
        // count is a shared Ref.LongRef, so the caller sees the running total; with delayMillis
        // 500, the third tick gives 1500.
        count.element += delayMillis
        withContext(en1.c()) {
            callback(count.element, timer)
        }
    }
}
