/*
 * Holds two composable lambdas that render AttachmentEntry with one image attachment, the text
 * "Text" and highlighting off. They differ only in isLocal, so together they cover both values of
 * that flag.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.entry

import androidx.compose.runtime.Composable

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.attachment.FileAsset

import java.io.File

@Suppress("ClassName")
internal object ComposableSingletonsAttachmentEntryKt {
    /**
     * Renders the entry with isLocal false.
     */
    internal val `lambda-1`: @Composable () -> Unit = {
        AttachmentEntry(
            isLocal = false,
            highlight = false,
            attachments = listOf(FileAsset.ImageAsset(File(""))),
            text = "Text"
        )
    }

    /**
     * Passes the same arguments as lambda-1 except that isLocal is true.
     */
    internal val `lambda-2`: @Composable () -> Unit = {
        AttachmentEntry(
            isLocal = true,
            highlight = false,
            attachments = listOf(FileAsset.ImageAsset(File(""))),
            text = "Text"
        )
    }
}
