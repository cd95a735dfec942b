package com.salesforce.android.smi.network.internal.data.domain.webview

import com.salesforce.android.smi.network.data.domain.webview.TemplatedWebView
import java.net.URL
import java.net.URLEncoder

/**
 * A [TemplatedWebView] whose parameters a provider may fill in; [constructUrl] then builds
 * [formattedUrl]: each `{name}` in the url is replaced by its path parameter, and the query
 * parameters are appended, both URL-encoded.
 */
internal data class MutableTemplatedWebView(
    override val id: String,
    override val title: String,
    override val url: URL?,
    override val queryParams: MutableMap<String, String> = mutableMapOf(),
    override val pathParams: MutableMap<String, String> = mutableMapOf(),
    override var formattedUrl: URL? = null,
) : TemplatedWebView {

    fun constructUrl(): URL? {
        val template = url?.toString() ?: return null
        val path = pathParams.entries.fold(template) { acc, (name, value) -> acc.replace("{$name}", encode(value).replace("+", "%20")) }
        val query = queryParams.entries.joinToString("&") { (name, value) -> "${encode(name)}=${encode(value)}" }
        val built = when {
            query.isEmpty() -> path
            path.contains('?') -> "$path&$query"
            else -> "$path?$query"
        }
        return URL(built).also { formattedUrl = it }
    }

    private fun encode(value: String) = URLEncoder.encode(value, Charsets.UTF_8.name())
}
