/*
 * Completes a configuration for a user by handing both, with the callbacks, straight to the
 * configuration repository. The filled-in configuration comes back through onSuccess, not as a
 * return value.
 */
package usecase

import app.oblania.DartConfigHolder
import app.oblania.NetworkError
import app.oblania.User
import com.philips.ohc.multiplatform.repositories.ConfigurationRepository

public class LoadConfigurationUseCase(
    private val configurationRepository: ConfigurationRepository
) {
    /**
     * The configuration comes back completed with the pairing service's URL.
     */
    public suspend fun loadConfiguration(
        user: User,
        config: DartConfigHolder,
        onSuccess: (DartConfigHolder) -> Unit,
        onFailure: (NetworkError) -> Unit
    ) {
        configurationRepository.getConfiguration(user, config, onSuccess, onFailure)
    }
}
