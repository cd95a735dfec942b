package com.salesforce.android.smi.network.data.domain.conversationEntry

/**
 * Delivery state of an entry. [value] is what the database stores; a stored status only moves to a
 * value that is not lower, except from [Error], which may be overwritten by any status.
 */
enum class ConversationEntryStatus(val value: Int) {
    Sending(0),
    Error(1),
    Sent(2),
    Delivered(3),
    Read(4),
    PreconditionFailedError(5);

    companion object {
        fun fromValue(value: Int): ConversationEntryStatus =
            entries.firstOrNull { it.value == value } ?: throw IllegalArgumentException("Unknown entry status $value")
    }
}
