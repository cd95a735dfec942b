package com.salesforce.android.smi.ui.internal.common.domain.extensions

import com.salesforce.android.smi.common.api.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.util.logging.Level
import java.util.logging.Logger

/**
 * Returns defaultValue for a null name or one matching no constant; matching is exact and
 * case-sensitive.
 */
internal inline fun <reified T : Enum<T>> enumValueOfOrDefault(name: String?, defaultValue: T? = null): T? =
    try {
        if (name != null) {
            enumValueOf<T>(name)
        } else {
            defaultValue
        }
    } catch (e: Exception) {
        defaultValue
    }

internal val String.Companion.EMPTY_STRING: String
    get() = ""

internal val String.initials: String
    get() {
        // Repeated spaces leave empty pieces after split; the filter drops them. E.g. "  jane  q
        // doe" gives "JD".
        val words = trim().split(" ").filter { it.isNotEmpty() }
        val first = if (words.isNotEmpty()) {
            words.first().first().uppercase()
        } else {
            ""
        }
        // One word yields a single letter; blank input yields an empty string.
        val last = if (words.size > 1) {
            words.last().first().uppercase()
        } else {
            ""
        }
        return "$first$last"
    }

internal inline fun <reified T> Result<out T>.log(logger: Logger) {
    val level = Level.INFO
    // T is reified, so the entry reads like "Error<String>: message".
    val resultType = "${this::class.java.simpleName}<${T::class.java.simpleName}>"
    val errorMessage = if (this is Result.Error) { ": ${exception.message}" } else { "" }
    logger.log(level, "$resultType$errorMessage")
}

/**
 * Delays the provided [block] within a fixed [interval].
 *
 * The block is called immediately and the returned value is held until the remaining delay for the
 * interval is met.
 *
 * Example:
 * If the interval is set to 100ms and the block takes 42ms then the minimumWait method will delay
 * itself for the remaining 58ms before returning the block value.
 */
internal suspend fun <T> minimumWait(interval: Long, block: suspend () -> T): T {
    val initialTimestamp = InternalDate.currentTime()
    val value = block()
    val elapsed = InternalDate.currentTime() - initialTimestamp
    // interval must be non-negative or coerceIn throws. A block slower than interval waits 0, and
    // a clock moving backward cannot push the wait past interval.
    val remainingTime = (interval - elapsed).coerceIn(0, interval)

    delay(remainingTime)
    return value
}

/**
 * Converts a [Flow] into a [MutableStateFlow].
 *
 * Warning: the returned [MutableStateFlow] will collect the [Flow] indefinitely.
 */
internal fun <T> Flow<T>.mutableStateIn(scope: CoroutineScope, initialValue: T): MutableStateFlow<T> =
    MutableStateFlow(initialValue).also { localValue ->
        scope.launch { collect(localValue) }
    }
