/*
 * A callback used after forced product deregistration that logs the first product's assembly code
 * and writes the updated user into a shared reference holder.
 */
package com.philips.ohc.multiplatform.backendcommunication

import kotlin.jvm.internal.Ref
import logging.Logger
import app.oblania.User

private class HandleUpdatedUser(
    private val userUpdated: Ref.ObjectRef<User?>
) : (User) -> Unit {
    private fun handleUpdatedUser(updatedUser: User) {
        val routing = updatedUser.products?.firstOrNull()?.routing?.assemblyCode
        Logger.log("KMMDART", "ProductRegistrationImpl" + " forceDeRegisterProducts" + " success: $routing")
        // Each call overwrites the holder, so the last user handled is the one left there.
        this.userUpdated.element = updatedUser
    }

    public override operator fun invoke(updatedUser: User) {
        handleUpdatedUser(updatedUser)
    }
}
