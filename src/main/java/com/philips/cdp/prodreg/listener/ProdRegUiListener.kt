package com.philips.cdp.prodreg.listener

import com.philips.cdp.prodreg.constants.ProdRegError
import com.philips.cdp.prodreg.register.RegisteredProduct
import com.philips.cdp.prodreg.register.UserWithProducts

/**
 * The host's view of product registration: done (continue), left (back), or failed.
 */
interface ProdRegUiListener {
    fun onGalriZoContinue(registeredProduct: List<RegisteredProduct>, userWithProduct: UserWithProducts)

    fun onGalriZoBack(registeredProduct: List<RegisteredProduct>, userWithProduct: UserWithProducts)

    fun onGalriZoFailed(galriZoError: ProdRegError)
}
