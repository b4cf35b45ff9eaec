package koin

import org.koin.ext.getFullName
import org.koin.core.qualifier.TypeQualifier

/**
 * Result is the full name of the runtime class, '@', then hashCode in decimal.
 */
fun <T : Any> T.describeObject(): String {
    return this::class.getFullName() + "@" + hashCode()
}

/**
 * Keyed by runtime class, so a subclass instance gets its own key.
 */
fun <T : Any> T.toTypeKey(): TypeQualifier {
    return TypeQualifier(this::class)
}
