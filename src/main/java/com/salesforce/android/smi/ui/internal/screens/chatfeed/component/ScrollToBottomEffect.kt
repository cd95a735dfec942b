/*
 * A suspend block that takes a coroutine scope and scrolls the held LazyListState to its end
 * through the scrollToBottom extension, returning when that call returns.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component

import androidx.compose.foundation.lazy.LazyListState
import com.salesforce.android.smi.ui.internal.common.domain.extensions.scrollToBottom
import kotlinx.coroutines.CoroutineScope

internal class ScrollToBottomEffect(
    private val entriesState: LazyListState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = entriesState.scrollToBottom()
}
