/*
 * Draws a vertical list of option buttons for a form input and shows an optional validation
 * message below them. The overload that takes one nullable chosen item wraps it in a list of zero
 * or one items. It then passes everything to the list-based overload, which does all the drawing.
 * A click only reports the clicked option through onItemSelected, so the caller owns the
 * selection. The caller must recompose with new selections before the border colour from
 * getSelectionColor and the check icon change.
 */
package com.salesforce.android.smi.ui.internal.screens.form.components.inputs

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem.TypedOptionItem
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.common.domain.extensions.tintable
import com.salesforce.android.smi.ui.internal.screens.form.util.mapToString
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.branding
import com.salesforce.android.smi.ui.internal.theme.icons

@Composable
internal fun FormOptionPicker(
    optionItems: List<TypedOptionItem.TitleOptionItem>,
    item: TypedOptionItem.TitleOptionItem?,
    error: Input.ValidationError?,
    painter: Painter = MaterialTheme.icons.check,
    onItemSelected: (TypedOptionItem.TitleOptionItem) -> Unit,
) {
    // A null item becomes an empty list, so no option is marked. A chosen item with optionId "b"
    // becomes a one-item list, and only the option whose optionId is "b" is marked.
    val selectedOptionItems = item?.let { listOf(it) } ?: emptyList()
    FormOptionPicker(optionItems, selectedOptionItems, error, painter, onItemSelected)
}

@Composable
internal fun FormOptionPicker(
    optionItems: List<TypedOptionItem.TitleOptionItem>,
    selectedOptionItems: List<TypedOptionItem.TitleOptionItem>,
    error: Input.ValidationError?,
    painter: Painter = MaterialTheme.icons.check,
    onItemSelected: (TypedOptionItem.TitleOptionItem) -> Unit,
) {
    // selectableGroup groups the buttons for accessibility services. It works together with the
    // selected semantics set on each button below.
    Column(
        modifier = Modifier.selectableGroup(),
        verticalArrangement = Arrangement.spacedBy(SMIDimens.Padding.dp4),
        horizontalAlignment = Alignment.Start,
    ) {
        // An empty optionItems list draws no buttons, and only the error text appears if there is
        // one.
        optionItems.forEach { option ->
            val isSelected = selectedOptionItems
                .any { item -> item.optionId == option.optionId }

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The click does not toggle anything here. Clicking an already selected option
                // reports it again, and the caller decides whether that deselects it.
                OutlinedButton(
                    onClick = { onItemSelected(option) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(SMIDimens.zero)
                        .semantics {
                            // As this button is a descendant of `selectableGroup` we want
                            // to get readable information that it's actually 'selected' state.
                            selected = isSelected
                        },
                    shape = RoundedCornerShape(SMIDimens.Radius.dp4),
                    colors = ButtonDefaults.outlinedButtonColors(containerColor = MaterialTheme.branding.form.formOptionButtonBackground),
                    border = BorderStroke(SMIDimens.Stroke.dp1, getSelectionColor(isSelected)),
                ) {
                    Column(
                        modifier = Modifier.padding(SMIDimens.Padding.dp16),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = option.titleItem.title,
                            color = MaterialTheme.branding.form.formOptionButtonText,
                            textAlign = TextAlign.Start,
                        )
                    }
                    // The button's content is laid out in a row, so this weighted spacer pushes
                    // the icon column toward the trailing edge.
                    Spacer(Modifier.weight(1f))
                    // The icon column fills the remaining width and aligns to End, which keeps the
                    // check mark at the top right of the button.
                    Column(
                        modifier = Modifier
                            .fillMaxHeight()
                            .fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.End
                    ) {
                        // Unselected rows leave this column empty, so every button keeps the same
                        // text layout whether or not it is selected.
                        if (isSelected) {
                            // The tint is the branding icon colour passed through tintable
                            // together with the painter that is used.
                            Icon(
                                painter = painter,
                                contentDescription = stringResource(id = R.string.smi_carousel_selected_icon_accessibility),
                                modifier = Modifier
                                    .width(SMIDimens.Icon.dp24)
                                    .height(SMIDimens.Icon.dp24),
                                tint = MaterialTheme.branding.form.formOptionButtonIcon.tintable(painter)
                            )
                        }
                    }
                }
            }
        }

        // The ValidationError is turned into display text with the current Context. A null error
        // yields no text.
        val errorMessage = if (error != null) error.mapToString(LocalContext.current)
        else null

        // The message is drawn inside the same spaced Column, directly after the last option
        // button.
        errorMessage?.let {
            Text(text = it, color = MaterialTheme.branding.form.formOptionTextError)
        }
    }
}

/**
 * Chooses the selected or unselected branding border colour. This colour is the only border
 * difference between marked and unmarked buttons.
 */
@Composable
private fun getSelectionColor(isSelected: Boolean) = when (isSelected) {
    true -> MaterialTheme.branding.form.formOptionButtonBorderSelected
    false -> MaterialTheme.branding.form.formOptionButtonBorder
}
