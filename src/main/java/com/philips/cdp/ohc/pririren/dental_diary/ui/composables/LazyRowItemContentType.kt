/*
 * Content-type function that returns null for every key it gets.
 */
package com.philips.cdp.ohc.pririren.dental_diary.ui.composables

object LazyRowItemContentType : (Any?) -> Any?{
   override fun invoke(key: Any?) = null
}
