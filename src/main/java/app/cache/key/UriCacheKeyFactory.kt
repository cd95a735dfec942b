package app.cache.key

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri
import coil.key.Keyer
import coil.request.Options

/**
 * Builds a cache key for a [Uri]. Keys of android.resource URIs also carry the
 * current resource configuration, other URIs are used as they are.
 */
class UriCacheKeyFactory : Keyer<Uri> {

    /**
     * Throws ClassCastException when key is not a Uri, so this factory must only be used for Uri
     * data.
     */
    fun createKey(key: Any, source: Options): String {
        return key(key as Uri, source)
    }

    override fun key(data: Uri, source: Options): String {
        // Resource URIs can resolve differently per night mode, so the night mode keeps those entries
        // apart.
        return if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            "$data-${source.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK}"
        } else {
            data.toString()
        }
    }
}
