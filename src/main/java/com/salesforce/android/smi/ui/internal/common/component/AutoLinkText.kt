/*
 * Shows text in a platform TextView inside AndroidView, so Linkify turns web addresses, email
 * addresses and phone numbers into clickable links. Compose colours and TextStyle values are
 * copied onto the view in the update block. That block is remembered and only rebuilt when one of
 * the inputs changes.
 */
package com.salesforce.android.smi.ui.internal.common.component

import android.text.util.Linkify
import android.widget.TextView
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.viewinterop.AndroidView

/**
 * Compose wrapper around an Android's [TextView.setAutoLinkMask].
 */
@Composable
internal fun AutoLinkText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    linkColor: Color = color,
    style: TextStyle = LocalTextStyle.current,
    textIsSelectable: Boolean = false,
) {
    val context = LocalContext.current
    // Remembering the view keeps one TextView across recompositions, and the factory hands that
    // same instance to AndroidView.
    val legacyTextView = remember { TextView(context) }

    AndroidView(
        factory = { legacyTextView },
        modifier = modifier,
        update = remember(text, color, linkColor, style, textIsSelectable) {
            { textView ->
                textView.autoLinkMask = Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES or Linkify.PHONE_NUMBERS
                textView.setTextIsSelectable(textIsSelectable)
                textView.linksClickable = true

                textView.setTextColor(color.toArgb())
                textView.setLinkTextColor(linkColor.toArgb())
                textView.textSize = style.fontSize.value
                textView.contentDescription = text
                // TextView letter spacing is in ems, so for example 0.5 sp becomes 0.5 × 0.08 =
                // 0.04 em.
                textView.letterSpacing = style.letterSpacing.value * LETTER_SPACING_MULTI
                // The lineHeight number is passed as the extra spacing in pixels, together with
                // the 0.78 multiplier; for example 20 sp gives add 20 and multiplier 0.78.
                textView.setLineSpacing(style.lineHeight.value, LINE_SPACING_MULTI)

                // The text is set last because TextView applies autoLinkMask when text is set, so
                // the mask must already be in place.
                textView.text = text
            }
        }
    )
}

// Multiplier applied to the style's letter spacing for the TextView.
private const val LETTER_SPACING_MULTI = 0.08f
// Line spacing multiplier passed to the TextView.
private const val LINE_SPACING_MULTI = 0.78f
