/*
 * Renders a participant's client menu options as a branded card of tappable rows and hands the
 * chosen item back through a callback. ClientMenu adds accessibility semantics to the card and
 * styles every row from the theme's branding colours. The preview and MessageListMenu both build
 * the same three sample items and render them through ClientMenu; only the preview wraps them in
 * SMITheme.
 */
package com.salesforce.android.smi.ui.internal.screens.options.components

import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.paneTitle
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem.TypedOptionItem
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.common.component.CardMenu
import com.salesforce.android.smi.ui.internal.common.component.CardMenuItem
import com.salesforce.android.smi.ui.internal.common.preview.ExcludeFromJacocoGeneratedReport
import com.salesforce.android.smi.ui.internal.theme.SMITheme
import com.salesforce.android.smi.ui.internal.theme.branding

/**
 * Rows appear in list order, and an empty list gives an empty card. A tap on a row calls
 * onSelectMenuItem with that row's item, widened to OptionItem.
 */
@Composable
internal fun ClientMenu(
    modifier: Modifier = Modifier,
    menuItems: List<TypedOptionItem.ParticipantClientMenuOptionItem>,
    onSelectMenuItem: (OptionItem) -> Unit,
) {
    // The string is read here because the semantics block below is not composable and cannot call
    // stringResource itself.
    val accessibilityTitle = stringResource(id = R.string.smi_participant_client_menu_title_accessibility)
    CardMenu(
        modifier = modifier.semantics {
            paneTitle = accessibilityTitle
            isTraversalGroup = true
            contentDescription = accessibilityTitle
        },
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.branding.options.participantClientMenuItemBackground,
        ),
        content = {
            menuItems.forEachIndexed { index, optionItem ->
                val title = optionItem.title
                // Only the final row is flagged: with 3 items, index 2 gives 3 == 3, while indexes
                // 0 and 1 give false.
                val isLastItem = (index + 1) == menuItems.size
                CardMenuItem(
                    text = title,
                    onClick = { onSelectMenuItem(optionItem) },
                    isLastItem = isLastItem,
                    textAlign = TextAlign.Start,
                    textStyle = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.Normal),
                    colors = ButtonDefaults.textButtonColors(
                        containerColor = MaterialTheme.branding.options.participantClientMenuItemBackground,
                        contentColor = MaterialTheme.branding.options.participantClientMenuItemText,
                    ),
                    pressedColor = MaterialTheme.branding.options.participantClientMenuItemFocusBackground,
                )
            }
        },
    )
}

@Preview
@ExcludeFromJacocoGeneratedReport
@Composable
private fun ClientMenuPreview() {
    // Builds sample items item0 to item2, titled Title 0 to Title 2, with null as the middle
    // argument.
    val menuItems = List(3) { TypedOptionItem.ParticipantClientMenuOptionItem("item$it", null, "Title $it") }
    SMITheme {
        ClientMenu(menuItems = menuItems, onSelectMenuItem = {})
    }
}

/**
 * A sample client menu, shown by the search panel's previews.
 */
@Composable
internal fun MessageListMenu() {
    // This sample has no SMITheme wrapper of its own, so the branding colours come from whatever
    // theme its caller provides.
    ClientMenu(
        menuItems = List(3) { TypedOptionItem.ParticipantClientMenuOptionItem("item$it", null, "Title $it") },
        onSelectMenuItem = {},
    )
}
