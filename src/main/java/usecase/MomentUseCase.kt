/*
 * Fetches cloud moments for the given API credentials by passing them and both callbacks straight
 * to the cloud-moment repository.
 */
package usecase

import app.oblania.ApiCredentials
import app.oblania.NetworkError
import com.philips.ohc.multiplatform.repositories.CloudMomentRepository
import responsemodels.MomentResponse2

public class MomentUseCase(
    private val cloudMomentRepository: CloudMomentRepository
) {
    /**
     * The response reaches onSuccess as a MomentResponse2, and a failure reaches onFailure as a
     * NetworkError.
     */
    public suspend fun fetchMoments(
        request: ApiCredentials,
        onSuccess: (MomentResponse2) -> Unit,
        onFailure: (NetworkError) -> Unit
    ) {
        cloudMomentRepository.fetchCloudMoment(request, onSuccess, onFailure)
    }
}
