/*
 * Renders a pre-chat terms-and-conditions block: optional rich text whose URL spans become
 * tappable Compose links, followed by a checkbox when acceptance is required.
 * TermsAndConditionsField passes the SpannableString to annotatedString, which rebuilds it as an
 * AnnotatedString and sends link taps to the caller's openUrl. The checkbox receives the same
 * TermsAndConditions object as its form field, and the preview sets input and error type on that
 * object.
 */
package com.salesforce.android.smi.ui.internal.screens.prechat.fields

import android.text.SpannableString
import android.text.style.URLSpan
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.withLink
import androidx.compose.ui.tooling.preview.Preview
import com.salesforce.android.smi.network.data.domain.prechat.termsAndConditions.TermsAndConditions
import com.salesforce.android.smi.ui.internal.common.preview.ExcludeFromJacocoGeneratedReport
import com.salesforce.android.smi.ui.internal.common.preview.PreviewTestData
import com.salesforce.android.smi.ui.internal.screens.prechat.components.FormCheckbox
import com.salesforce.android.smi.ui.internal.theme.SMITheme
import com.salesforce.android.smi.ui.internal.theme.colors.SMIBrandingTokens

@Composable
internal fun TermsAndConditionsField(
    modifier: Modifier = Modifier,
    termsAndConditions: TermsAndConditions,
    readOnly: Boolean = false,
    displayValidationErrors: Boolean = false,
    openUrl: (URL: String) -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The text is omitted entirely when spannableString is null.
        termsAndConditions.spannableString?.let { spannableString ->
            Text(
                text = annotatedString(spannableString, openUrl),
                style = TextStyle(
                    color = SMIBrandingTokens.defaultBrandingTokens().preChat.prechatText
                ),
            )
        }
        // A null required flag counts as not required, so the checkbox appears only for an
        // explicit true.
        if (termsAndConditions.isTermsAndConditionsRequired == true) {
            FormCheckbox(
                formField = termsAndConditions,
                displayValidationErrors = displayValidationErrors,
                readOnly = readOnly
            )
        }
    }
}

@ExcludeFromJacocoGeneratedReport
@Preview(showBackground = true)
@Composable
private fun TermsAndConditionsPreview() {
    val termsFormField = PreviewTestData.getTermsAndConditionsField()
    // Stores an unchecked answer and computes its error type before rendering, so the preview
    // starts from a validated field.
    termsFormField.userInput = "false"
    termsFormField.errorType = termsFormField.validate()
    SMITheme {
        TermsAndConditionsField(modifier = Modifier, termsFormField) {}
    }
}

@Composable
private fun annotatedString(string: SpannableString, openUrl: (String) -> Unit): AnnotatedString {
    // The spans are walked in the order getSpans returns them, with index marking how far the
    // source has been copied.
    val spans = string.getSpans(0, string.length, URLSpan::class.java)
    val annotatedString = AnnotatedString.Builder()
    var index = 0
    spans.forEach { span ->
        val start = string.getSpanStart(span)
        // A start of -1 means the span is not attached to this text, so it is skipped and index
        // stays put.
        if (start != -1) {
            annotatedString.append(string.subSequence(index, start))
            // For "Read terms here" with a span over "terms" (5 to 10), "Read " is appended as
            // plain text, then "terms" as a link tinted with the urlText branding color.
            annotatedString.withLink(
                link = LinkAnnotation.Url(
                    url = span.url,
                    styles = TextLinkStyles(
                        SpanStyle(
                            color = SMIBrandingTokens.defaultBrandingTokens().common.urlText
                        ),
                    ),
                    linkInteractionListener = {
                        openUrl((it as LinkAnnotation.Url).url)
                    },
                )
            ) {
                annotatedString.append(string.subSequence(string.getSpanStart(span), string.getSpanEnd(span)))
            }
            // Moves index past the link, to 10 in that example, so the next plain segment or the
            // trailing " here" starts after it.
            index = string.getSpanEnd(span)
        }
    }
    // Plain text after the last link, or the whole text when there are no links.
    annotatedString.append(string.subSequence(index, string.length))
    return annotatedString.toAnnotatedString()
}
