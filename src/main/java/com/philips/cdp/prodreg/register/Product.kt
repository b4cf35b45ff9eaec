package com.philips.cdp.prodreg.register

import android.content.Context
import app.postpurchase.PostPurchaseCareFacade
import com.philips.cdp.prodreg.listener.SearchPrxProductListener
import com.philips.cdp.prxclient.PrxConstants
import gartavik.AppInfraHolder
import java.io.Serializable

/**
 * A product the user may register: its CTN (or, for a bar code search, the scanned code), the
 * product data sector and catalog, and what the user gives for it.
 */
open class Product(
    val ctn: String,
    val sector: PrxConstants.Sector?,
    val catalog: PrxConstants.Catalog?
) : Serializable {
    var serialNumber: String? = null
    var purchaseDate: String? = null
    var friendlyName: String? = null

    /** Whether the user gets an e-mail confirming the registration. */
    var shouldSendEmail: Boolean = true
        private set

    fun sendEmail(send: Boolean) {
        shouldSendEmail = send
    }

    /** Looks the scanned bar code (this product's CTN) up in the product data. */
    fun searchBarcode(context: Context?, listener: SearchPrxProductListener) {
        val appContext = context?.applicationContext ?: return
        PostPurchaseCareFacade(appContext, AppInfraHolder.getAppInfra())
            .searchByEanBarcode(sector, catalog, ctn, { listener.onSearchinPrxResponse(it) },
                { listener.onErrorResponse(it.errorDescription, it.errorCode) })
    }
}
