/*
 * Turns an HTTP event stream into a cold Flow. Each collection creates a new call with an Accept:
 * text/event-stream header, emits Connecting, and starts a blocking reader on the IO dispatcher
 * inside the flow's producer scope. The reader emits Open after a 2xx answer, assembles events
 * from field lines up to each blank line, and emits Closed or Failure before closing the channel.
 * Stopping collection cancels the call, which makes the blocked read throw.
 */
package com.salesforce.android.smi.network.internal.api.sse

import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Reads a text/event-stream from [request]: emits [ServerSentEvent.Connection] states and each
 * complete [ServerSentEvent.Event] (the `id:`, `event:` and `data:` lines up to a blank line;
 * comment lines are skipped). The flow ends when the stream ends; closing the collector cancels the call.
 */
internal class ServerSentEventSource(private val client: OkHttpClient, private val request: Request) {

    fun events(): Flow<ServerSentEvent> = callbackFlow<ServerSentEvent> {
        val call = client.newCall(request.newBuilder().header("Accept", "text/event-stream").build())
        trySend(ServerSentEvent.Connection.Connecting)
        // Launched in the producer scope, so the reader is cancelled together with the flow.
        launch(Dispatchers.IO) { read(call) }
        awaitClose { call.cancel() }
    }

    private suspend fun ProducerScope<ServerSentEvent>.read(call: Call) {
        try {
            call.execute().use { response ->
                if (!response.isSuccessful) throw IOException("Event stream answered ${response.code}")
                trySend(ServerSentEvent.Connection.Open)
                val source = response.body!!.source()
                var id: String? = null
                var event: String? = null
                val data = StringBuilder()
                while (true) {
                    // readUtf8Line returns null at the end of the stream, which ends the loop and
                    // yields Closed.
                    val line = source.readUtf8Line() ?: break
                    when {
                        line.isEmpty() -> {
                            // A blank line dispatches the event; id is not reset, so it carries
                            // over to later events that have no id line.
                            if (data.isNotEmpty()) send(ServerSentEvent.Event(id, event, data.toString()))
                            event = null
                            data.setLength(0)
                        }
                        line.startsWith(":") -> Unit
                        else -> {
                            val name = line.substringBefore(':')
                            // Example: "data: hi" gives name data and value hi; a line with no
                            // colon is a field name with an empty value.
                            val value = line.substringAfter(':', "").removePrefix(" ")
                            when (name) {
                                "id" -> id = value
                                "event" -> event = value
                                "data" -> data.append(if (data.isEmpty()) value else "\n$value")
                            }
                        }
                    }
                }
            }
            trySend(ServerSentEvent.Connection.Closed)
        } catch (e: IOException) {
            // A cancelled call also throws IOException, which is reported as Closed rather than
            // Failure.
            trySend(if (call.isCanceled()) ServerSentEvent.Connection.Closed else ServerSentEvent.Connection.Failure(e))
        }
        // Closing the channel ends the flow, and awaitClose then cancels the call.
        close()
    }
}
