package com.philips.platform.postpurchasecaresdk.model.request

import com.philips.cdp.prxclient.PrxConstants

/**
 * One product to register: what it is, its serial number and purchase date (yyyy-MM-dd), and
 * whether the user gets a confirmation e-mail.
 */
class PPCRegistrationConfiguration(
    val ctn: String?,
    val sector: PrxConstants.Sector?,
    val catalog: PrxConstants.Catalog?,
    val serialNumber: String?,
    val purchaseDate: String?,
    val sendEmail: Boolean
)
