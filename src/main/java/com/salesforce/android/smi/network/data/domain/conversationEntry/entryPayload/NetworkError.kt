package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload

import annotations.AliasMarker

/**
 * Alias only. CustomException and Exception are the same type.
 */
@AliasMarker
typealias CustomException = Exception
