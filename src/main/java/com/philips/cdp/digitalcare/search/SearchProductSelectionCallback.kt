package com.philips.cdp.digitalcare.search

import com.philips.cdp.prxclient.datamodels.search.PRXSearchProduct

/**
 * Receives the product the user picks from the searched products.
 */
interface SearchProductSelectionCallback {
    fun onResponseReceived(product: PRXSearchProduct)
}
