package com.salesforce.android.smi.network.internal.api.sse

/**
 * What the service's event stream yields: the state of the connection, and the events themselves.
 */
sealed class ServerSentEvent {

    sealed class Connection : ServerSentEvent() {
        object Connecting : Connection()
        object Open : Connection()
        object Closed : Connection()
        data class Failure(val exception: Exception) : Connection()
    }

    /** One event: its [id] (resumed from after a reconnect), its [event] name and its [data]. */
    data class Event(val id: String?, val event: String?, val data: String) : ServerSentEvent()
}
