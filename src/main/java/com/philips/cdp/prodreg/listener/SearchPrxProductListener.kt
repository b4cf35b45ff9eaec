package com.philips.cdp.prodreg.listener

import com.philips.cdp.prxclient.datamodels.search.PRXSearchResponseData

/**
 * The answer to a product search by bar code.
 */
interface SearchPrxProductListener {
    fun onSearchinPrxResponse(productSearch: PRXSearchResponseData?)

    fun onErrorResponse(code: String?, regProduct: Int)
}
