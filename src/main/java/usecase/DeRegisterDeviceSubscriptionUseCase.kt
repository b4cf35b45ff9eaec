/*
 * Removes a user's device pairings by passing the user, configuration and both callbacks straight
 * to the product-registration repository. Neither method returns a value, so results arrive only
 * through whichever callback the repository calls.
 */
package usecase

import app.oblania.DartConfigHolder
import app.oblania.NetworkError
import app.oblania.User
import com.philips.ohc.multiplatform.repositories.ProductRegistrationRepository

public class DeRegisterDeviceSubscriptionUseCase(
    private val productRegistrationRepository: ProductRegistrationRepository
) {
    /**
     * Removes the pairing of the user's current relationship id.
     */
    public suspend fun deRegisterProduct(
        user: User,
        config: DartConfigHolder,
        onSuccess: (User) -> Unit,
        onFailure: (NetworkError) -> Unit
    ) {
        // Maps to the repository's unregisterProduct with every argument unchanged, so any updated
        // user comes from the repository's own onSuccess.
        productRegistrationRepository.unregisterProduct(user, config, onSuccess, onFailure)
    }

    /**
     * Removes every pairing the user holds for the device.
     */
    public suspend fun deleteDeviceInfo(
        user: User,
        config: DartConfigHolder,
        onSuccess: (User) -> Unit,
        onFailure: (NetworkError) -> Unit
    ) {
        // Goes to deleteProduct rather than unregisterProduct, matching the doc above: all of the
        // device's pairings, not one relationship id.
        productRegistrationRepository.deleteProduct(user, config, onSuccess, onFailure)
    }
}
