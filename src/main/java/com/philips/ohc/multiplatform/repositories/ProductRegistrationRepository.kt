/*
 * Groups five product operations over one UserManager. Each is a one-line pass-through with the
 * same parameters: a user, a config holder and success/failure callbacks. No method inspects or
 * transforms data, so behaviour and callback timing depend wholly on the UserManager. The mapping
 * from each repository method to its manager call is fixed here, and this mapping is the only
 * thing to change when rerouting an operation.
 */
package com.philips.ohc.multiplatform.repositories

import account.network.UserManager
import app.oblania.DartConfigHolder
import app.oblania.NetworkError
import app.oblania.User

public class ProductRegistrationRepository(
    private val productRegistration: UserManager
) {
    /**
     * Registration maps to loadUser, and unregisterProduct below maps to removeUser.
     */
    public suspend fun registerProduct(
        user: User,
        config: DartConfigHolder,
        onSuccess: (User) -> Unit,
        onFailure: (NetworkError) -> Unit
    ) {
        productRegistration.loadUser(user, config, onSuccess, onFailure)

    }

    public suspend fun unregisterProduct(
        user: User,
        config: DartConfigHolder,
        onSuccess: (User) -> Unit,
        onFailure: (NetworkError) -> Unit
    ) {
        productRegistration.removeUser(user, config, onSuccess, onFailure)
    }

    public suspend fun fetchProduct(
        user: User,
        config: DartConfigHolder,
        onSuccess: (User) -> Unit,
        onFailure: (NetworkError) -> Unit
    ) {
        productRegistration.saveUser(user, config, onSuccess, onFailure)
    }

    public suspend fun updateProduct(
        user: User,
        config: DartConfigHolder,
        onSuccess: (User) -> Unit,
        onFailure: (NetworkError) -> Unit
    ) {
        productRegistration.refreshUser(user, config, onSuccess, onFailure)
    }

    public suspend fun deleteProduct(
        user: User,
        config: DartConfigHolder,
        onSuccess: (User) -> Unit,
        onFailure: (NetworkError) -> Unit
    ) {
        productRegistration.verifyUser(user, config, onSuccess, onFailure)
    }
}
