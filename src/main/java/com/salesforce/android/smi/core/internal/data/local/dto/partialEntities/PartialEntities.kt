package com.salesforce.android.smi.core.internal.data.local.dto.partialEntities

import java.util.UUID

/** Sets the last event id of the token row [isAuthenticated]. */
internal data class AuthorizationLastEventIdUpdate(val isAuthenticated: Boolean, val lastEventId: String)

/** Sets the inbound high watermark of conversation [identifier]. */
internal data class ConversationInboundHighWatermarkUpdate(val identifier: UUID, val inboundHighWatermarkEntryId: String)

/** Sets the outbound high watermark of conversation [identifier]. */
internal data class ConversationOutboundHighWatermarkUpdate(val identifier: UUID, val outboundHighWatermarkEntryId: String)
