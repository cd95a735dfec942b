/*
 * Decides whether the typing indicator should be shown; scrolledBack is read on each call, so the
 * result follows its current value.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component

import androidx.compose.runtime.State
import com.salesforce.android.smi.ui.ChatFeedEntry

internal class TypingVisibility(private val typingIndicator: ChatFeedEntry.TypingIndicatorModel?,
                               private val isNotLoading: Boolean,
                               val scrolledBack: State<Boolean>) : () -> Boolean {
    override fun invoke(): Boolean {
        // Hidden whenever scrolledBack is true; otherwise shown if the indicator is active or
        // isNotLoading is true. For example, scrolledBack false, a null indicator and isNotLoading
        // true give true.
        return !scrolledBack.value && (typingIndicator?.isActive == true || isNotLoading)
    }
}
