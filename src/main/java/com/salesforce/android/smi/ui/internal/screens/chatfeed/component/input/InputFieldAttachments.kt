/*
 * Shows the pending attachments above the chat input as a horizontally scrolling row of previews,
 * each with a cancel button that passes its index back through onIndexRemoved. The caller owns the
 * list, and this composable only renders it. The remove click handler and a size-keyed effect
 * share one flag, didAddAttachment, so the row jumps to its end when the count changes, except
 * right after a removal made from this row. The row is also a traversal group and an assertive
 * live region for accessibility services.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.input

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.tooling.preview.Preview
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.common.domain.extensions.scrollToBottom
import com.salesforce.android.smi.ui.internal.common.domain.extensions.tintable
import com.salesforce.android.smi.ui.internal.common.preview.ExcludeFromJacocoGeneratedReport
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.common.AttachmentRendering
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.SMITheme
import com.salesforce.android.smi.ui.internal.theme.branding
import com.salesforce.android.smi.ui.internal.theme.icons

/**
 * Set on the row's semantics so UI tests can find the attachment strip.
 */
internal const val INPUT_FIELD_ATTACHMENTS_TEST_TAG = "INPUT_FIELD_ATTACHMENTS_TEST_TAG"

@Composable
internal fun InputFieldAttachments(
    attachments: List<Uri>,
    onIndexRemoved: (Int) -> Unit,
) {
    val scrollState = rememberLazyListState()

    // This logic ensures that we do NOT scroll down in any scenarios where a new attachment is not added.
    // I.e. we want to scroll down when an image is added, but not when an image is removed.
    var didAddAttachment by remember { mutableStateOf(true) }
    // Keyed on the count alone, so swapping one item for another without changing the size runs
    // nothing. For example, with two items the user removes index 0: the flag goes false, the size
    // becomes 1, and the effect skips the scroll and resets the flag. Adding an item then makes
    // the size 2 and scrolls. The flag starts true, so the first composition also scrolls, even
    // with an empty list.
    LaunchedEffect(attachments.size) {
        if (didAddAttachment) {
            scrollState.scrollToBottom() // Scroll down if an image is added.
        }
        didAddAttachment = true
    }

    LazyRow(
        modifier =
            Modifier
                .semantics {
                    isTraversalGroup = true
                    // An assertive live region makes accessibility services announce changes to
                    // the row right away, interrupting current speech.
                    liveRegion = LiveRegionMode.Assertive
                    testTag = INPUT_FIELD_ATTACHMENTS_TEST_TAG
                }
                .padding(
                    start = SMIDimens.Padding.dp16,
                    top = SMIDimens.Padding.dp4,
                    end = SMIDimens.Padding.dp16,
                    bottom = SMIDimens.Padding.dp4,
                ),
        state = scrollState,
    ) {
        // Items are identified only by position. After index 1 of three is removed, the former
        // index 2 recomposes as index 1, and its cancel button then reports 1.
        items(count = attachments.size) { index ->
            Box(
                modifier = Modifier.padding(all = SMIDimens.zero).sizeIn(maxHeight = SMIDimens.Size.dp128),
                contentAlignment = Alignment.TopEnd,
            ) {
                val uri = attachments[index]
                Card(
                    modifier =
                        Modifier
                            .padding(
                                start = SMIDimens.zero,
                                top = SMIDimens.Padding.dp16,
                                end = SMIDimens.Padding.dp16,
                                bottom = SMIDimens.Padding.dp8,
                            ),
                ) {
                    AttachmentRendering(
                        modifier =
                            Modifier.semantics {
                                // The preview and its cancel button get the same traversal index,
                                // so the pair for each attachment is read together, in list order
                                // within the group.
                                traversalIndex = index.toFloat()
                            },
                        attachment = uri,
                        contentScale = ContentScale.Fit,
                        contentDescription = stringResource(R.string.smi_image_preview_accessibility),
                    )
                }
                IconButton(
                    onClick = {
                        didAddAttachment = false // Do not scroll down when an image is removed; we only scroll when they're added.
                        onIndexRemoved(index)
                    },
                ) {
                    Icon(
                        contentDescription = stringResource(R.string.smi_action_cancel),
                        modifier =
                            Modifier
                                .semantics { traversalIndex = index.toFloat() }
                                .background(
                                    color = MaterialTheme.branding.common.cancelButtonBgActive,
                                    shape = CircleShape,
                                )
                                .padding(all = SMIDimens.Stroke.dp1),
                        painter = MaterialTheme.icons.cancel,
                        tint = MaterialTheme.branding.common.cancelButtonActive.tintable(MaterialTheme.icons.cancel),
                    )
                }
            }
        }
    }
}

@ExcludeFromJacocoGeneratedReport
@Preview
@Composable
private fun InputFieldAttachmentsPreview() = SMITheme {
    // Renders the row with no attachments, so only the empty, padded container appears in the
    // preview.
    InputFieldAttachments(
        attachments = emptyList(),
        onIndexRemoved = { },
    )
}
