package usecase

import app.oblania.DartConfigHolder
import app.oblania.NetworkError
import app.oblania.User
import com.philips.ohc.multiplatform.repositories.ReplenishmentRepository

public class DashReplenishmentUseCase(
    private val replenishmentRepository: ReplenishmentRepository
) {
    /**
     * The assistant's endpoint id of the user's device comes back through onSuccess.
     */
    public suspend fun fetchEndpointId(
        user: User,
        config: DartConfigHolder,
        onSuccess: (String) -> Unit,
        onFailure: (NetworkError) -> Unit
    ) {
        replenishmentRepository.fetchDashReplenishment(user, config, onSuccess, onFailure)
    }

    /**
     * The user comes back with the replenishment subscription state of its first product.
     */
    public suspend fun fetchSubscriptionStatus(
        user: User,
        config: DartConfigHolder,
        onSuccess: (User) -> Unit,
        onFailure: (NetworkError) -> Unit
    ) {
        replenishmentRepository.updateDashReplenishment(user, config, onSuccess, onFailure)
    }
}
