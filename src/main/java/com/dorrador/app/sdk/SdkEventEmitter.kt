package com.dorrador.app.sdk

import com.dorrador.hearingAidBridge.NamedValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The app's event bus: SdkBridge emits each SDK event it knows, every collector receives the events emitted while
 * it collects. Nothing is replayed to a collector that starts later.
 */
class SdkEventEmitter : Flow<NamedValue> {
    private val events = MutableSharedFlow<NamedValue>(extraBufferCapacity = 64)

    /** Emits without suspending; the buffer holds events for collectors that are behind. */
    fun emit(value: NamedValue) {
        events.tryEmit(value)
    }

    /** Collects until the calling coroutine is cancelled. */
    suspend fun collectEach(action: suspend (NamedValue) -> Unit) {
        events.collect { action(it) }
    }

    override suspend fun collect(collector: FlowCollector<NamedValue>) {
        events.collect(collector)
    }
}
