/*
 * Key function that passes items[index] to the given content-type function and returns its result.
 */
package com.philips.cdp.ohc.pririren.dental_diary.ui.composables

class LazyRowItemKey(private val contentType: (Any?) -> Any?, private val items: List<*>) : (Int) -> Any? {
    override fun invoke(index: Int) = contentType(items[index])

}
