/*
 * Runs PRX product searches. Construction initialises a RequestManager with the app infra and the
 * "ppc" identifier. Each search checks the query, fills in defaults for sector and catalog, and
 * sends a PRXSearchRequest whose outcome is delivered through SearchResponseListener.
 */
package com.philips.platform.postpurchasecaresdk.microservice

import android.content.Context
import gartavik.AppInfraHolder
import com.philips.cdp.prxclient.PRXDependencies
import com.philips.cdp.prxclient.PrxConstants
import com.philips.cdp.prxclient.RequestManager
import com.philips.cdp.prxclient.datamodels.search.PRXSearchResponseData
import com.philips.cdp.prxclient.request.PRXSearchRequest
import com.philips.platform.postpurchasecaresdk.error.PPCError

class SearchService(context: Context) {

    private val requestManager = RequestManager()

    init {
        val prxDependencies = PRXDependencies(context, AppInfraHolder.getInstance().appInfra, "ppc")
        requestManager.init(prxDependencies)
    }

    fun searchProducts(sector: PrxConstants.Sector?, catalog: PrxConstants.Catalog?, query: String,
                       exact: Boolean, successListener: (searchResponseData: PRXSearchResponseData) -> Unit, errorListener: (error: PPCError) -> Unit) {
        // A blank query fails at once with 3003, so no network request is made.
        if (query.isBlank()) {
            errorListener.invoke(PPCError(3003,
                    "Search query passed is not valid"))
            return
        }
        // A null sector and catalog default to B2C and CARE, so searchProducts(null, null, ...)
        // searches the B2C care catalog.
        val sectorValue = sector ?: PrxConstants.Sector.B2C
        val catalogValue = catalog ?: PrxConstants.Catalog.CARE
        val searchRequest = PRXSearchRequest(sectorValue, catalogValue, query, exact)
        requestManager.executeRequest(searchRequest, SearchResponseListener(errorListener, successListener))
    }
}
