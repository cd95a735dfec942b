package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.entry

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import com.salesforce.android.smi.ui.internal.common.preview.ExcludeFromJacocoGeneratedReport
import com.salesforce.android.smi.ui.internal.theme.SMITheme

import java.net.URL

/**
 * Composite composable for rendering a WebView reference entry in the Message Feed
 *
 * @param highlight emphasis / highlighting of the entry
 * @param title the title of the web reference
 * @param url the URL of the web reference
 */
@Composable
public fun SystemMessageWebViewEntry(
    highlight: Boolean,
    title: String,
    url: URL,
) {
    // The leading flag is always false here; highlight, title and url pass through unchanged.
    RichLinkEntry(false, highlight, title, url)
}

@ExcludeFromJacocoGeneratedReport
@Preview
@Composable
private fun SystemMessageWebViewEntryPreview() {
    SMITheme {
        // URL throws MalformedURLException on an unparseable string, so this literal must stay
        // valid.
        SystemMessageWebViewEntry(true, "Http link preview", URL("http://www.google.com"))
    }
}
