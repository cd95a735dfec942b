/*
 * Turns a conversation's typing events into feed models that list every sender currently typing.
 * Typing events from the client are kept only if their timestamp passes the five-second check.
 * They are merged with Stopped events that per-sender timeout jobs emit. A Started event records
 * the sender and restarts that sender's timer, and a Stopped event clears both.
 */
package com.salesforce.android.smi.ui.internal.common.domain

import com.salesforce.android.smi.core.ConversationClient
import com.salesforce.android.smi.core.data.domain.conversationEntry.entryPayload.event.typing.TypingIndicatorStatus
import com.salesforce.android.smi.core.events.CoreEvent.ConversationEvent
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry
import com.salesforce.android.smi.ui.ChatFeedEntry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch

internal class TypingIndicatorManager(
    private val scope: CoroutineScope,
    conversationClient: ConversationClient,
) {
    /**
     * Keyed by sender subject and kept in insertion order, so the model lists senders in the order
     * they first started typing; a repeated Started replaces the entry without moving it.
     */
    internal val sourceEntries = LinkedHashMap<String, ConversationEntry>()
    private val typingTimeoutFlow = MutableSharedFlow<ConversationEvent.TypingIndicator>()
    private val timeoutJobs = HashMap<String, Job>()

    val typingIndicator: Flow<ChatFeedEntry.TypingIndicatorModel> =
        merge(
            conversationClient.events.filterIsInstance<ConversationEvent.TypingIndicator>()
                .filter { DateUtils.isWithinFiveSeconds(it.conversationEntry.timestamp) },
            typingTimeoutFlow
        )
            .map { typingIndicatorEvent ->
                val subject = typingIndicatorEvent.conversationEntry.sender.subject
                // Any other status leaves both maps unchanged but still produces a model.
                when (typingIndicatorEvent.status) {
                    TypingIndicatorStatus.Started -> {
                        startTypingTimeout(typingIndicatorEvent)
                        sourceEntries[subject] = typingIndicatorEvent.conversationEntry
                    }
                    TypingIndicatorStatus.Stopped -> {
                        cancelTypingTimeout(subject)
                        sourceEntries.remove(subject)
                    }
                    else -> Unit
                }
                // For example, if A starts, then B starts, then A stops, this emits a model whose
                // list holds only B's entry.
                ChatFeedEntry.TypingIndicatorModel(
                    typingIndicatorEvent.conversationEntry,
                    sourceEntries.toList().map { (_, conversationEntry) -> conversationEntry },
                )
            }

    internal fun cancelTypingTimeout(subject: String) {
        timeoutJobs[subject]?.cancel()
        // This also runs when the subject had no job.
        timeoutJobs -= subject
    }

    internal fun startTypingTimeout(typingIndicatorEvent: ConversationEvent.TypingIndicator) {
        val subject = typingIndicatorEvent.conversationEntry.sender.subject
        // Cancelling first keeps at most one timer per sender, so each new Started pushes the
        // timeout back instead of stacking Stopped events.
        cancelTypingTimeout(subject)
        // Emits a stopped event if no new typing event for this sender arrives in time
        timeoutJobs[subject] = scope.launch {
            // If no newer Started for this sender arrives within 5.5 seconds, the copied Stopped
            // event passes through the same map step and removes the sender.
            delay(5500L)
            typingTimeoutFlow.emit(typingIndicatorEvent.copy(status = TypingIndicatorStatus.Stopped))
        }
    }
}
