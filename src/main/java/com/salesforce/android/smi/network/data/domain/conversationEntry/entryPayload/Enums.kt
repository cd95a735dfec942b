/*
 * Holds the enum sets shared by entry payloads: the kind of entry, why a message was sent, and
 * whether routing is initial or a transfer.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload

enum class ConversationEntryType {
    Message,
    ParticipantChanged,
    RoutingResult,
    RoutingWorkResult,
    TypingStartedIndicator,
    TypingStoppedIndicator,
    TypingIndicator,
    DeliveryAcknowledgement,
    ReadAcknowledgement,
    UnknownEntry,
}

enum class MessageReason { Consent, Unknown, AutomatedResponse }

enum class RoutingType { Initial, Transfer }
