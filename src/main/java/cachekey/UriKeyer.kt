/*
 * Keys a Uri by its string form, but android.resource Uris also get the current night-mode bits,
 * so light and dark variants of a resource cache separately.
 */
package cachekey

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri
import coil.request.Options

internal class UriKeyer : Keyer<Uri> {

    override fun buildKey(data: Uri, options: Options): String {
        return if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            "$data-${options.context.resources.configuration.nightMode}"
        } else {
            data.toString()
        }
    }
}

private val Configuration.nightMode: Int
    get() = uiMode and Configuration.UI_MODE_NIGHT_MASK
