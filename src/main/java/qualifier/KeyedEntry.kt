/*
 * Qualifier carrying a name, items, key and value; fallback defaults to null.
 */
package qualifier

interface KeyedEntry : Qualifier {
    val name: String
    val items: Iterable<Any>
    val key: Any
    val fallback: Any?
        get() = null
    val value: Any
}
