package com.philips.cdp.prodreg.util

/**
 * Told which item of the model list was tapped.
 */
interface ItemClickListener {
    fun onItemClick(child: Any)
}
