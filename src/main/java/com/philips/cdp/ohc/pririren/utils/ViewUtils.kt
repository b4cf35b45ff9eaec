@file:JvmName("ViewUtils")

package com.philips.cdp.ohc.pririren.utils

import android.view.View

/**
 * GONE frees the layout space, while makeInvisible below keeps it.
 */
fun View.hideView() {
    visibility = View.GONE
}
fun View.showView() {
    visibility = View.VISIBLE
}
/**
 * Calling this with no views does nothing.
 */
fun disableViews(vararg views: View) {
    views.forEach {
        it.isEnabled = false
    }
}

fun enableViews(vararg views: View) {
    views.forEach {
        it.isEnabled = true
    }
}

fun View.makeInvisible() {
    visibility = View.INVISIBLE
}
