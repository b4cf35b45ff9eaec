package usecase

import app.oblania.DartConfigHolder
import app.oblania.NetworkError
import app.oblania.User
import com.philips.ohc.multiplatform.repositories.IamFederationRepository

public class HspIamFederationUseCase(
    private val iamFederationRepository: IamFederationRepository
) {
    /**
     * The user comes back with the identity id (iamGUID) that its authorization token belongs to.
     */
    public suspend fun federate(
        user: User,
        config: DartConfigHolder,
        onSuccess: (User) -> Unit,
        onFailure: (NetworkError) -> Unit
    ) {
        iamFederationRepository.federateIam(user, config, onSuccess, onFailure)
    }
}
