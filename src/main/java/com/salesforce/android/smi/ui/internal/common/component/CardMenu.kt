/*
 * Builds a rounded card that stacks menu rows vertically, where each row is a full-width text
 * button with optional icons on either side of its label and a divider beneath it. CardMenu
 * supplies the card, the horizontal padding and optional vertical scrolling. Callers place
 * CardMenuItem calls inside its content lambda, which runs in the column's scope so the rows
 * stack. The resource-id overload resolves its string and delegates to the String overload. A
 * preview renders two rows under the theme, and only the first row draws a divider.
 */
package com.salesforce.android.smi.ui.internal.common.component

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview

import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.common.preview.ExcludeFromJacocoGeneratedReport
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.SMITheme
import com.salesforce.android.smi.ui.internal.theme.branding

/**
 * The high level composable container for a list of CardMenuItems
 *
 * @param modifier Modifier
 * @param isScrollable Whether the content can be scrolled vertically.
 * @param colors The colors for the Card.
 * @param content The list of [CardMenuItem] to add.
 */
@Composable
fun CardMenu(
  modifier: Modifier = Modifier,
  isScrollable: Boolean = false,
  colors: CardColors = CardDefaults.cardColors(
    containerColor = MaterialTheme.branding.common.cardBackground,
  ),
  content: @Composable ColumnScope.() -> Unit
) {
  // The scroll state is remembered so the scroll position survives recomposition; it is created
  // even when scrolling is off, because verticalScroll only takes an enabled flag.
  val scrollState = rememberScrollState()
  Card(
    modifier = modifier.fillMaxWidth(),
    shape = RoundedCornerShape(SMIDimens.Radius.dp16),
    colors = colors
  ) {
    // With isScrollable false, verticalScroll keeps the same layout but ignores user drags;
    // Arrangement.Bottom pushes the rows to the bottom only when the column is taller than its
    // content.
    Column(
      modifier = Modifier
        .padding(horizontal = SMIDimens.Padding.dp16)
        .verticalScroll(scrollState, isScrollable),
      verticalArrangement = Arrangement.Bottom,
      horizontalAlignment = Alignment.CenterHorizontally
    ) {
      // Because content runs in ColumnScope, each CardMenuItem it emits (button plus divider)
      // becomes the next child of this column.
      content()
    }
  }
}

/**
 * The child composable for a [CardMenu]. This is a text button with an optional leading and trailing icon.
 */
@Composable
fun CardMenuItem(
  modifier: Modifier = Modifier,
  text: String,
  leadingIcon: (@Composable () -> Unit)? = null,
  trailingIcon: (@Composable () -> Unit)? = null,
  onClick: () -> Unit,
  isLastItem: Boolean = false,
  textAlign: TextAlign = TextAlign.Center,
  textStyle: TextStyle = MaterialTheme.typography.titleLarge.copy(
    fontWeight = FontWeight.Normal
  ),
  colors: ButtonColors = ButtonDefaults.textButtonColors(
    contentColor = MaterialTheme.branding.common.ctaButtonsText,
  ),
  pressedColor: Color = Color.Unspecified
) {

  val source = remember {  MutableInteractionSource() }
  if(source.collectIsPressedAsState().value) {
    modifier.background(pressedColor)
  }

  // Uses the same 16dp radius as the CardMenu container, so the button's ripple and clipping match
  // the card corners.
  val shape = RoundedCornerShape(SMIDimens.Radius.dp16)

  TextButton(
    onClick = onClick,
    modifier = modifier,
    shape = shape,
    colors = colors
  ) {
    // The row fills the button's width; together with the text's weight, SpaceBetween places the
    // leading icon at the start and the trailing icon at the end.
    Row(
      modifier = Modifier
        .fillMaxWidth()
        .padding(SMIDimens.Padding.dp4),
      horizontalArrangement = Arrangement.SpaceBetween,
      verticalAlignment = Alignment.CenterVertically
    ) {
      leadingIcon?.invoke()
      // weight(1f) lets the text take all width left over after the icons, so textAlign (centered
      // by default) applies within that remaining span.
      Text(
        text = text,
        modifier = Modifier.weight(1f),
        textAlign = textAlign,
        style = textStyle
      )
      trailingIcon?.invoke()
    }
  }

  // The divider separates this row from the next one, so the caller must pass isLastItem = true on
  // the final row; otherwise a stray line is drawn under it.
  if (isLastItem.not()) {
    HorizontalDivider(
      thickness = SMIDimens.Stroke.dp1
    )
  }
}

/**
 * Overload taking a string resource id: it resolves the id with stringResource and forwards every
 * argument, with pressedColor fixed to Color.Unspecified because this overload does not expose it.
 */
@Composable
fun CardMenuItem(
  modifier: Modifier = Modifier,
  text: Int,
  leadingIcon: (@Composable () -> Unit)? = null,
  trailingIcon: (@Composable () -> Unit)? = null,
  onClick: () -> Unit,
  isLastItem: Boolean = false,
  textAlign: TextAlign = TextAlign.Center,
  textStyle: TextStyle = MaterialTheme.typography.titleLarge.copy(
    fontWeight = FontWeight.Normal
  ),
  colors: ButtonColors = ButtonDefaults.textButtonColors(
    contentColor = MaterialTheme.branding.common.ctaButtonsText,
  )
) {
  CardMenuItem(
    modifier = modifier,
    text = stringResource(text),
    leadingIcon = leadingIcon,
    trailingIcon = trailingIcon,
    onClick = onClick,
    isLastItem = isLastItem,
    textAlign = textAlign,
    textStyle = textStyle,
    colors = colors,
    pressedColor = Color.Unspecified
  )
}

/**
 * Preview-only code, kept out of the coverage report by this annotation.
 */
@ExcludeFromJacocoGeneratedReport
@Preview
@Composable
private fun CardMenuPreview() {
  SMITheme {
    val modifier = Modifier.fillMaxWidth()
    val icon = Icons.Default.Delete

    Box(modifier = modifier, contentAlignment = Alignment.Center) {
      CardMenu {
        CardMenuItem(
          modifier = modifier,
          text = R.string.smi_ui_close_modal,
          leadingIcon = { Icon(icon, null) },
          onClick = {}
        )
        // Marked isLastItem, so the preview shows exactly one divider, between the two rows.
        CardMenuItem(
          modifier = modifier,
          text = R.string.smi_ui_play_audio,
          leadingIcon = { Icon(icon, null) },
          onClick = {},
          isLastItem = true
        )
      }
    }
  }
}
