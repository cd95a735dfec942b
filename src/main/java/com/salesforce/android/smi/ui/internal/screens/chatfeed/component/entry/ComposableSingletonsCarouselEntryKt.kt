/*
 * Holds two composable lambdas that render CarouselEntry from the carousel content of
 * PreviewTestData.carouselEntry, with no message and a selection callback that does nothing. Both
 * lambdas pass identical arguments.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.entry

import androidx.compose.runtime.Composable

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesFormat
import com.salesforce.android.smi.ui.internal.common.domain.extensions.message
import com.salesforce.android.smi.ui.internal.common.preview.PreviewTestData

@Suppress("ClassName")
internal object ComposableSingletonsCarouselEntryKt {
    /**
     * The as? cast yields null if the entry has no message or its content is not a CarouselFormat;
     * the !! then throws NullPointerException when the lambda runs, not when the object is
     * created.
     */
    internal val `lambda-1`: @Composable () -> Unit = {
        CarouselEntry(
            carousel = (PreviewTestData.carouselEntry.message?.content as? ChoicesFormat.CarouselFormat)!!,
            message = null,
            onSelection = {},
        )
    }

    /**
     * Passes the same arguments as lambda-1, so the same null case applies.
     */
    internal val `lambda-2`: @Composable () -> Unit = {
        CarouselEntry(
            carousel = (PreviewTestData.carouselEntry.message?.content as? ChoicesFormat.CarouselFormat)!!,
            message = null,
            onSelection = {},
        )
    }
}
