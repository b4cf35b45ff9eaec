/*
 * View visibility and enabled-state helpers, offered both as Kotlin extensions and as @JvmStatic
 * wrappers in ViewUtils for Java callers. Several names share one effect: showView, show and
 * setVisible set VISIBLE, while hideView, hide and setGone set GONE.
 */
package com.philips.cdp.ohc.pririren.utils

import android.view.View

/**
 * GONE also removes the view from layout, whereas makeInvisible keeps its space.
 */
fun View.hideView() {
    visibility = View.GONE
}
fun View.showView() {
    visibility = View.VISIBLE
}
/**
 * Called with no views, it does nothing.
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

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

/**
 * The same visibility helpers, called as ViewUtils.showView(view) and so on.
 */
object ViewUtils {
    @JvmStatic
    fun showView(view: View) = view.showView()

    @JvmStatic
    fun hideView(view: View) = view.hideView()

    @JvmStatic
    fun makeInvisible(view: View) = view.makeInvisible()

    /**
     * makeVisible is another name for showView.
     */
    @JvmStatic
    fun makeVisible(view: View) = view.showView()

    @JvmStatic
    fun show(view: View) = view.showView()

    @JvmStatic
    fun hide(view: View) = view.hideView()

    @JvmStatic
    fun setVisible(view: View) = view.showView()

    @JvmStatic
    fun setGone(view: View) = view.hideView()

    @JvmStatic
    fun setInvisible(view: View) = view.makeInvisible()

    /**
     * The close and back buttons of a screen show once the screen sets them up.
     */
    @JvmStatic
    fun setupCloseButton(view: View) = view.showView()

    @JvmStatic
    fun setupBackButton(view: View) = view.showView()

    /**
     * These mirror the top-level enableViews and disableViews, so Java can reach them as ViewUtils
     * members.
     */
    @JvmStatic
    fun enableViews(vararg views: View) = views.forEach { it.isEnabled = true }

    @JvmStatic
    fun disableViews(vararg views: View) = views.forEach { it.isEnabled = false }
}
