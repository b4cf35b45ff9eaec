/*
 * A no-argument callback that only logs, under the KMMDART tag, that forced deregistration
 * succeeded.
 */
package com.philips.ohc.multiplatform.backendcommunication

import logging.Logger

private object ForceDeRegisterSuccessLogger : () -> Unit {
    public override operator fun invoke() {
        Logger.log("KMMDART", "ProductRegistrationImpl : forceDeRegisterProducts : success")
    }
}
