/*
 * Contract for filling a card's content view for a list position.
 */
package com.philips.cdp.ohc.pririren.home

import android.content.Context
import android.view.View

interface CardViewBinder {
    fun bindView(context: Context, content: View, position: Int)
}
