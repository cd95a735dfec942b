/*
 * Derives true/false flags from a conversation's pre-chat fields and terms settings, and treats a
 * missing field list or missing terms as false.
 */
package com.salesforce.android.smi.ui.internal.common.domain.extensions

import com.salesforce.android.smi.network.data.domain.conversation.Conversation

internal val Conversation.hasCompletedFields: Boolean
    get() = preChatFields?.any { it.userInput.isNotEmpty() } ?: false

internal fun Conversation.isTermsAndConditionsEnabled() = termsAndConditions?.isTermsAndConditionsRequired ?: false

internal val Conversation.hasVisiblePreChat: Boolean
    get() = preChatFields?.any { !it.isHidden } ?: false
