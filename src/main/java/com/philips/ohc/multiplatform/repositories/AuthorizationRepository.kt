/*
 * Forwards an authorization request to the injected UserLoader. The repository adds no logic, so
 * reporting the outcome rests entirely on the loader calling onSuccess or onError.
 */
package com.philips.ohc.multiplatform.repositories

import account.network.UserLoader
import app.oblania.DartConfigHolder
import app.oblania.NetworkError
import app.oblania.User

public class AuthorizationRepository(
    private val phAuthorization: UserLoader
) {
    public suspend fun authorize(
        user: User,
        config: DartConfigHolder,
        onSuccess: (User) -> Unit,
        onError: (NetworkError) -> Unit
    ) {
        phAuthorization.authorize(
            user,
            config,
            onSuccess,
            onError
        )
    }
}
