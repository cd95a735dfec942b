/*
 * Null-tolerant conversions from strings to URL and URI that give null instead of throwing on bad
 * input.
 */
package com.salesforce.android.smi.network.internal.util

import java.net.URI
import java.net.URL

internal val String?.safeToURL: URL?
    get() = this?.let {
        try {
            URL(it)
        } catch (ex: Exception) {
            null
        }
    }

internal fun String?.safeToURI(): URI? = this?.let {
    try {
        it.takeIf { s -> Regex("^.+://.*$").matches(s) }
            ?.let { s -> URI(s) }
            ?: URI("http://$it") // Prefix a scheme when none is given
    } catch (ex: Exception) {
        null
    }
}
