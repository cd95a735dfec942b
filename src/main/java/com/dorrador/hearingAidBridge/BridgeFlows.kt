/*
 * Runs an SDK action and waits on SdkBridge.sharedEmitter for an awaited NamedValue within a time
 * limit. The collect block starts in onStart as collection begins, and each helper returns whether
 * the awaited value arrived.
 */
package com.dorrador.hearingAidBridge

import com.facebook.react.bridge.Promise
import com.dorrador.app.sdk.SdkBridge
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.withTimeout
import timber.log.Timber
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

// Passes on only the expected and the error value; the error value fails the flow.
suspend fun CoroutineScope.awaitStateChange(
  expected: NamedValue,
  error: NamedValue,
  collect: suspend FlowCollector<NamedValue>.() -> Unit,
): Flow<NamedValue> {
  // Values that collect itself emits pass through the same filter, so collect can report expected
  // or error directly.
  val flow = SdkBridge.sharedEmitter
    .onStart { collect() }
    .filter { value -> value == expected || value == error }
    .onEach { value ->
      Timber.d("%s: %s", "BRIDGE", "[ASYNC-Flow] $value")
      if (value == error) throw Error("SDKActionFailed")
    }
  return flow
}

suspend fun CoroutineScope.runWithPromise(
  expected: NamedValue,
  error: NamedValue,
  promise: Promise,
  timeout: Duration,
  collect: suspend FlowCollector<NamedValue>.() -> Unit,
): Boolean {
  // An error value rejects the promise and catch ends the flow empty, so firstOrNull yields null
  // and the result is false; if nothing arrives in time, withTimeout throws instead.
  val res =
    withTimeout(timeout) {
      awaitStateChange(expected, error, collect)
        .catch { t -> promise.reject(t) }
        .firstOrNull()
    }
  return res == expected
}

suspend fun CoroutineScope.runWithTimeout(
  expected: NamedValue,
  timeout: Duration = 2.seconds,
  collect: suspend FlowCollector<NamedValue>.() -> Unit,
): Boolean {
  val res =
    withTimeout(timeout) {
      val bridgeFlow = SdkBridge.sharedEmitter.onStart { collect() }
      // Only expected ends the wait, and every other value is ignored, so a failure shows up only
      // as a timeout.
      bridgeFlow.first { it == expected }
    }
  return res == expected
}
