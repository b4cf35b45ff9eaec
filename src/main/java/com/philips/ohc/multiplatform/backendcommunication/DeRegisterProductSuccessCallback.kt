/*
 * Turns a success callback that takes a user into a no-argument callback by binding the user given
 * at construction.
 */
package com.philips.ohc.multiplatform.backendcommunication

import app.oblania.User

private class DeRegisterProductSuccessCallback(
    private val onSuccess: (user: User) -> Unit,
    private val user: User
) : () -> Unit {
    public override operator fun invoke() {
        onSuccess(user)
    }
}
