/*
 * A callback that logs the first product's assembly code and stores the deregistered user in a
 * shared reference holder.
 */
package com.philips.ohc.multiplatform.backendcommunication

import kotlin.jvm.internal.Ref
import logging.Logger
import app.oblania.User

private class HandleDeRegisteredUser(
    private val userUpdated: Ref.ObjectRef<User?>
) : (User) -> Unit {
    private fun handleDeRegisteredUser(user: User) {
        // If products is null or empty, or routing is missing, this is null and the log shows the
        // text "null".
        val assemblyCode = user.products?.firstOrNull()?.routing?.assemblyCode
        Logger.log("KMMDART", "ProductRegistrationImpl" + " deregister success: $assemblyCode")
        this.userUpdated.element = user
    }

    public override operator fun invoke(user: User) {
        handleDeRegisteredUser(user)
    }
}
