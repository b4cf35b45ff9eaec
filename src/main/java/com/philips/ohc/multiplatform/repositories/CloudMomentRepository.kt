/*
 * Fetches moment data by passing the credentials and both callbacks straight to
 * RequestHandler.fetchMoments. The method returns Unit, so a MomentResponse2 or NetworkError
 * reaches the caller only through the callbacks.
 */
package com.philips.ohc.multiplatform.repositories

import account.network.RequestHandler
import app.oblania.ApiCredentials
import app.oblania.NetworkError
import responsemodels.MomentResponse2

public class CloudMomentRepository(
    private val cloudMoment: RequestHandler
) {
    public suspend fun fetchCloudMoment(
        request: ApiCredentials,
        onSuccess: (MomentResponse2) -> Unit,
        onFailure: (NetworkError) -> Unit
    ) {
        cloudMoment.fetchMoments(
            request, onSuccess,
            onFailure
        )
    }
}
