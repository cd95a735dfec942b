package com.salesforce.android.smi.network.internal.data.domain.webview

import com.salesforce.android.smi.network.data.domain.webview.TemplatedWebView
import java.net.URL
import java.net.URLEncoder

/**
 * A [TemplatedWebView] whose [formattedUrl] is built by [constructUrl] once a
 * [com.salesforce.android.smi.core.TemplatedUrlValuesProvider] filled in the parameters.
 */
internal data class MutableTemplatedWebView(
    override val id: String,
    override val title: String,
    override val url: URL?,
    override val queryParams: MutableMap<String, String> = mutableMapOf(),
    override val pathParams: MutableMap<String, String> = mutableMapOf(),
) : TemplatedWebView {
    override var formattedUrl: URL? = url
        private set

    /** Fills `{name}` path segments from [pathParams] and appends [queryParams]. */
    fun constructUrl(): URL? {
        val template = url?.toString() ?: return null
        val path = pathParams.entries.fold(template) { text, (name, value) ->
            text.replace("{$name}", URLEncoder.encode(value, "UTF-8"))
        }
        val query = queryParams.entries.joinToString("&") { (name, value) ->
            URLEncoder.encode(name, "UTF-8") + "=" + URLEncoder.encode(value, "UTF-8")
        }
        formattedUrl = URL(if (query.isEmpty()) path else path + (if ('?' in path) "&" else "?") + query)
        return formattedUrl
    }
}
