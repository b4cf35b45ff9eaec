package com.philips.platform.mec.common

/**
 * Told which item of a list was tapped; the item is whatever the list shows (an order, an
 * address, a delivery mode, ...).
 */
interface ItemClickListener {
    fun onItemClick(item: Any)
}
