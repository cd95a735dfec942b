package com.salesforce.android.smi.network.data.domain.webview

import java.net.URL

/**
 * A web view whose [url] is a template: `{name}` segments are filled from [pathParams] and
 * [queryParams] are appended, giving [formattedUrl]. A [com.salesforce.android.smi.core.TemplatedUrlValuesProvider]
 * supplies the values.
 */
interface TemplatedWebView {
    val id: String
    val title: String
    val url: URL?
    val queryParams: MutableMap<String, String>
    val pathParams: MutableMap<String, String>
    val formattedUrl: URL?
}
