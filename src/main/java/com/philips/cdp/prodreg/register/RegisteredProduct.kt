package com.philips.cdp.prodreg.register

import com.philips.cdp.prxclient.PrxConstants

/**
 * A product as the registration screens list and register it: its group in the model list, its
 * title, whether the user picked it, and its registration's state.
 */
class RegisteredProduct(
    ctn: String,
    sector: PrxConstants.Sector?,
    catalog: PrxConstants.Catalog?
) : Product(ctn, sector, catalog) {
    var groupName: String? = null
    var productTitle: String? = null
    var isSelected: Boolean = false
    var registrationState: RegistrationState = RegistrationState.PENDING
    var registrationDate: String? = null

    companion object {
        /** The product to register for a product the host handed in. */
        fun from(product: Product): RegisteredProduct =
            RegisteredProduct(product.ctn, product.sector, product.catalog).also {
                it.serialNumber = product.serialNumber
                it.purchaseDate = product.purchaseDate
                it.friendlyName = product.friendlyName
                it.productTitle = product.friendlyName
                it.sendEmail(product.shouldSendEmail)
            }
    }
}
