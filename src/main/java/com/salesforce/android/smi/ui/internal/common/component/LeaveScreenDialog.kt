/*
 * Renders a full-height confirmation screen that asks the user whether to leave, with a centered
 * title and subtitle above two stacked full-width buttons. LeaveScreenDialog resolves its color
 * set once, then gives the text area all height the buttons don't use, so the buttons sit at the
 * bottom. It keeps no state: the caller supplies every string and both callbacks, and each
 * callback runs only when its button is clicked. A preview renders it inside SMITheme with sample
 * text.
 */
package com.salesforce.android.smi.ui.internal.common.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview

import com.salesforce.android.smi.ui.internal.common.preview.ExcludeFromJacocoGeneratedReport
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.SMITheme

@Composable
internal fun LeaveScreenDialog(
    modifier: Modifier = Modifier,
    title: String,
    subTitle: String,
    leaveText: String,
    cancelText: String,
    onLeaveSelected: () -> Unit,
    onCancelSelected: () -> Unit,
    colors: LeaveScreenDialogColors = LeaveScreenDialogColors(),
) {
    // The parameter is shadowed by its resolved form, so every color read below comes from the
    // result of resolve() and not from the raw parameter.
    val colors = colors.resolve()
    // Padding is applied before background, so the outer 12 dp margin stays unpainted and only the
    // inner area is filled with the background color.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .padding(SMIDimens.Padding.dp12)
            .background(colors.background),
        verticalArrangement = Arrangement.spacedBy(SMIDimens.Padding.dp12),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // weight(1f) in the outer Column gives this row all height left after the two button rows
        // are measured, which pushes the buttons to the bottom and centers the text vertically in
        // the rest.
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth()
                .weight(1f, fill = true),
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(SMIDimens.Padding.dp8),
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier
                    .fillMaxWidth(),
            ) {
                // The title uses the theme's titleLarge style, while the subtitle below keeps the
                // default style, and both are inset 16 dp on each side.
                Text(
                    color = colors.content,
                    modifier = Modifier.padding(horizontal = SMIDimens.Padding.dp16),
                    text = title,
                    style = MaterialTheme.typography.titleLarge,
                    textAlign = TextAlign.Center,
                )

                Text(
                    color = colors.content,
                    modifier = Modifier.padding(horizontal = SMIDimens.Padding.dp16),
                    text = subTitle,
                    textAlign = TextAlign.Center,
                )
            }
        }
        // The leave row comes first, so it is drawn above the cancel row, with the 12 dp spacing
        // from the outer Column between them.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier,
        ) {
            ActionButton(
                modifier = Modifier.fillMaxWidth(),
                text = leaveText,
                onClick = onLeaveSelected,
                color = colors.leaveButton,
                textColor = colors.leaveButtonText,
                border = BorderStroke(SMIDimens.Stroke.dp1, colors.leaveButtonBorder),
            )
        }
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier,
        ) {
            // The cancel button is built the same way as the leave button, with a 1 dp border, and
            // differs only in its colors, text and callback.
            ActionButton(
                modifier = Modifier.fillMaxWidth(),
                text = cancelText,
                onClick = onCancelSelected,
                color = colors.cancelButton,
                textColor = colors.cancelButtonText,
                border = BorderStroke(SMIDimens.Stroke.dp1, colors.cancelButtonBorder),
            )
        }
    }
}

@ExcludeFromJacocoGeneratedReport
@Preview(showBackground = true)
@Composable
private fun LeaveScreenDialogPreview() {
    // SMITheme wraps the preview so MaterialTheme.typography comes from the app theme, and the
    // empty lambdas make both buttons do nothing when clicked.
    SMITheme {
        LeaveScreenDialog(
            title = "Leave screen?",
            subTitle = "If you start over the data you’ve entered won’t be saved and you’ll go back to the first screen.",
            leaveText = "Leave Screen",
            cancelText = "Cancel",
            onLeaveSelected = {},
            onCancelSelected = {},
        )
    }
}
