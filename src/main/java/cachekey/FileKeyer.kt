/*
 * Builds a cache key for a file from its path, adding its last-modified time when enabled, so
 * rewriting the file yields a new key.
 */
package cachekey

import coil.request.Options
import java.io.File

internal class FileKeyer(
    private val addLastModifiedToFileCacheKey: Boolean,
) : Keyer<File> {

    override fun buildKey(data: File, options: Options): String {
        return if (addLastModifiedToFileCacheKey) {
            "${data.path}:${data.lastModified()}"
        } else {
            data.path
        }
    }
}
