/*
 * A no-argument callback that only logs, under the KMMDART tag, that all products were fetched.
 */
package com.philips.ohc.multiplatform.backendcommunication

import logging.Logger

private object FetchedAllProductsLogger : () -> Unit {
    public override operator fun invoke() {
        Logger.log("KMMDART", "ProductRegistrationImpl : fetched all products from the Connect Iot ")
    }
}
