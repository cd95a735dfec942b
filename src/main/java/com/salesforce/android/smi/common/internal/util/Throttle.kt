/*
 * Wraps a suspending block so that repeated calls either share one result or collapse to the last
 * call. First runs calls one at a time behind a mutex and reuses its stored result within a time
 * window. Debounce cancels the job its previous launch started, so only launch collapses a burst;
 * each direct async call still runs after the delay.
 */
package com.salesforce.android.smi.common.internal.util

import com.salesforce.android.smi.common.api.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Rate limiting for calls made from the UI.
 */
abstract class Throttle<I, O> {
    abstract suspend fun async(input: I): O
    abstract fun launch(scope: CoroutineScope, input: I): Job

    /**
     * [first]: the first call runs; calls made while it runs, or within [intervalMs] of its start,
     * wait for and share its result. [debounce]: only the last call of a burst runs, [intervalMs]
     * after it was made.
     */
    companion object Factory {
        fun <I, O> first(intervalMs: Long, block: suspend (I) -> O): Throttle<I, O> = First(intervalMs, block)

        fun <I> debounce(intervalMs: Long, block: suspend (I) -> Result<*>): Throttle<I, Result<*>> =
            Debounce(intervalMs, block)
    }

    private class First<I, O>(private val intervalMs: Long, private val block: suspend (I) -> O) : Throttle<I, O>() {
        private val mutex = Mutex()
        private var lastStart = 0L
        /**
         * NONE is compared by identity, so a stored null still counts as a result and the first
         * call always runs.
         */
        private var lastResult: Any? = NONE
        private var lastEnd = 0L

        @Suppress("UNCHECKED_CAST")
        override suspend fun async(input: I): O {
            val now = System.currentTimeMillis()
            return mutex.withLock {
                // now is read before waiting on the mutex, so a call queued behind a running block
                // has now < lastEnd and receives that block's result. With intervalMs 1000 and a
                // run from 0 to 1500 ms, a call made at 1200 reuses the result, while one made at
                // 1600 runs block again because 1600 - 0 ≥ 1000.
                if (lastResult !== NONE && (now < lastEnd || now - lastStart < intervalMs)) return@withLock lastResult as O
                lastStart = now
                block(input).also {
                    lastResult = it
                    lastEnd = System.currentTimeMillis()
                }
            }
        }

        override fun launch(scope: CoroutineScope, input: I): Job = scope.launch { async(input) }
    }

    private class Debounce<I>(private val intervalMs: Long, private val block: suspend (I) -> Result<*>) :
        Throttle<I, Result<*>>() {
        private var pending: Job? = null

        override suspend fun async(input: I): Result<*> {
            delay(intervalMs)
            return block(input)
        }

        /**
         * Synchronized so that two concurrent launches cannot both read the same pending job and
         * leave one of the new jobs uncancelled.
         */
        @Synchronized
        override fun launch(scope: CoroutineScope, input: I): Job {
            pending?.cancel()
            return scope.launch { async(input) }.also { pending = it }
        }
    }

    private object NONE
}
