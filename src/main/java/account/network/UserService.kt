/*
 * Declares two suspending user lookups: getAlexaEndpointId passes a String to onSuccess, while
 * getSubscriptions passes a User; both report failures as NetworkError.
 */
package account.network

import app.oblania.DartConfigHolder
import app.oblania.NetworkError
import app.oblania.User

interface UserService {
    suspend fun getAlexaEndpointId(
        user: User,
        config: DartConfigHolder,
        onSuccess: (String) -> Unit,
        onFailure: (NetworkError) -> Unit
    )

    suspend fun getSubscriptions(
        user: User,
        config: DartConfigHolder,
        onSuccess: (User) -> Unit,
        onFailure: (NetworkError) -> Unit
    )
}
