package cachekey

import coil.request.Options

/**
 * Creates a cache key for data of type [T].
 */
interface Keyer<T : Any> {

    /**
     * Data that yields equal keys shares one cache entry.
     */
    fun buildKey(data: T, options: Options): String
}
