/*
 * Pairs a layout integer with a CardViewBinder in a data class compared by value.
 */
package app.home.model

import com.philips.cdp.ohc.pririren.home.CardViewBinder

data class HomeRecyclerModel(
    val layout: Int,
    val value: CardViewBinder
)
