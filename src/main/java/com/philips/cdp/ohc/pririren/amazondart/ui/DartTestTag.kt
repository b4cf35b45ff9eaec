/*
 * Pairs the image and text test tags, which can also be read as imageTag and textTag.
 */
package com.philips.cdp.ohc.pririren.amazondart.ui

data class DartTestTag(
    val imageTestTag:String,
    val textTestTag:String,
) {
    val imageTag: String get() = imageTestTag
    val textTag: String get() = textTestTag
}
