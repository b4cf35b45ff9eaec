/*
 * A thin use case over ConsentRepository: both methods forward the user, configuration and
 * callbacks unchanged, and the outcome arrives through onSuccess or onFailure rather than as a
 * return value.
 */
package usecase

import app.oblania.DartConfigHolder
import app.oblania.NetworkError
import app.oblania.User
import com.philips.ohc.multiplatform.repositories.ConsentRepository

/**
 * Consumption monitoring is the coaching consent: enabling accepts it, disabling revokes it.
 */
public class ConsumptionMonitoringUseCase(
    private val consentRepository: ConsentRepository
) {
    /**
     * Must be called from a coroutine, as must disableConsumptionMonitoring.
     */
    public suspend fun enableConsumptionMonitoring(
        user: User,
        configuration: DartConfigHolder,
        onSuccess: (User) -> Unit,
        onFailure: (NetworkError) -> Unit
    ) {
        consentRepository.acceptConsent(user, configuration, onSuccess, onFailure)
    }

    public suspend fun disableConsumptionMonitoring(
        user: User,
        config: DartConfigHolder,
        onSuccess: (User) -> Unit,
        onFailure: (NetworkError) -> Unit
    ) {
        // Revoking mirrors enabling, with the same callback contract.
        consentRepository.revokeConsent(user, config, onSuccess, onFailure)
    }
}
