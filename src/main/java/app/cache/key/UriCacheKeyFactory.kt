package app.cache.key

import android.content.ContentResolver
import android.net.Uri
import request.RequestSource
import util.configurationKey

/**
 * Builds a cache key for a [Uri]. Keys of android.resource URIs also carry the
 * current resource configuration, other URIs are used as they are.
 */
class UriCacheKeyFactory : CacheKeyFactory {

    /**
     * Throws ClassCastException when key is not a Uri, so this factory must only be used for Uri
     * data.
     */
    override fun createKey(key: Any, source: RequestSource): String {
        return buildKey(key as Uri, source)
    }

    fun buildKey(data: Uri, source: RequestSource): String {
        // Resource URIs can resolve differently per configuration, so the configuration key keeps
        // those entries apart.
        return if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            "$data-${source.context.resources.configuration.configurationKey}"
        } else {
            data.toString()
        }
    }
}
