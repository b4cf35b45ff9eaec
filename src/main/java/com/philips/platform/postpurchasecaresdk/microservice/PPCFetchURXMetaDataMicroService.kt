/*
 * A blank CTN answers 3014 at once and sends nothing; otherwise PPCRequestManager runs a
 * MetaDataRequest and gets errorListener as it was passed.
 */
package com.philips.platform.postpurchasecaresdk.microservice

import android.content.Context
import com.philips.cdp.prxclient.PrxConstants
import com.philips.platform.postpurchasecaresdk.error.PPCError
import com.philips.platform.postpurchasecaresdk.model.response.PPCProductMetaData
import network.PPCRequestManager
import postpurchase.request.MetaDataRequest

/**
 * Fetches what registering a product needs (serial number and purchase date rules) from the
 * metadata service.
 */
class PPCFetchURXMetaDataMicroService(private val context: Context) {

    fun fetchProductMetaData(catalog: PrxConstants.Catalog, sector: PrxConstants.Sector, productCTN: String,
                             successListener: (PPCProductMetaData) -> Unit, errorListener: (PPCError) -> Unit) {
        if (productCTN.isBlank()) {
            errorListener.invoke(PPCError(3014, "Input parameter passed as arguments either empty or not valid"))
            return
        }
        PPCRequestManager(MetaDataRequest(catalog, sector, productCTN), {
            // The result is cast to PPCProductMetaData without a check before it reaches
            // successListener; another type would throw here instead of reaching errorListener.
            successListener.invoke(it as PPCProductMetaData)
        }, errorListener).execute()
    }
}
