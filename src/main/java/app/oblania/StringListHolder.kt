/*
 * Mutable holder for an optional string list, null until assigned.
 */
package app.oblania

class StringListHolder {
    companion object
    var items: List<String>? = null
}
