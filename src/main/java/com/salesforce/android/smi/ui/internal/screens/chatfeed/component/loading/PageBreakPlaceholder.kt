/*
 * Renders a placeholder for the page-break row: a 300 by 20 dp pill-shaped box inside the shared
 * PageBreak container, covered by a light-grey shimmering placeholder from the accompanist
 * library. It takes no input and holds no state, so LoadingFeedPlaceholder places it as the first
 * row of its skeleton.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.loading

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.placeholder
import com.google.accompanist.placeholder.material.shimmer
import com.salesforce.android.smi.ui.internal.common.preview.ExcludeFromJacocoGeneratedReport
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.common.PageBreak
import com.salesforce.android.smi.ui.internal.theme.SMITheme

@Composable
internal fun PageBreakPlaceholder() {
    PageBreak {
        Box(modifier = Modifier
            .width(300.dp)
            .height(20.dp)
            .placeholder(
                visible = true,
                color = Color.LightGray,
                shape = CircleShape,
                highlight = PlaceholderHighlight.shimmer(),
            ),
        )
    }
}

@ExcludeFromJacocoGeneratedReport
@Preview
@Composable
private fun PageDividerPlaceholderPreview() {
    SMITheme {
        PageBreakPlaceholder()
    }
}
