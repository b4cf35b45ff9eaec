package koin

import es.a_2
import zr.d_2

/**
 * Result is a_2.a of the runtime class, '@', then hashCode in decimal.
 */
fun <T : Any> T.describeObject(): String {
    return a_2.a(this::class) + "@" + hashCode()
}

/**
 * Keyed by runtime class, so a subclass instance gets its own key.
 */
fun <T : Any> T.toTypeKey(): d_2 {
    return d_2(this::class)
}
