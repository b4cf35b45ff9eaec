/*
 * Declares a suspending fetch of moments from API credentials, reported through success or failure
 * callbacks.
 */
package account.network

import app.oblania.ApiCredentials
import app.oblania.NetworkError
import responsemodels.MomentResponse2

interface RequestHandler {
    suspend fun fetchMoments(
        request: ApiCredentials,
        onSuccess: (MomentResponse2) -> Unit,
        onFailure: (NetworkError) -> Unit
    )
}
