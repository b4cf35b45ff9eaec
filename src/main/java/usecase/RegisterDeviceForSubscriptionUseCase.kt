package usecase

import app.oblania.DartConfigHolder
import app.oblania.NetworkError
import app.oblania.User
import com.philips.ohc.multiplatform.repositories.ProductRegistrationRepository

public class RegisterDeviceForSubscriptionUseCase(
    private val productRegistrationRepository: ProductRegistrationRepository
) {
    /**
     * Pairs the user's device; a device paired already fails with 409 (Conflict).
     */
    public suspend fun registerProduct(
        user: User,
        config: DartConfigHolder,
        onSuccess: (User) -> Unit,
        onFailure: (NetworkError) -> Unit
    ) {
        productRegistrationRepository.registerProduct(user, config, onSuccess, onFailure)
    }

    /**
     * After a conflict: the user comes back with the relationship id of the existing pairing.
     */
    public suspend fun forceRegisterProduct(
        user: User,
        config: DartConfigHolder,
        onSuccess: (User) -> Unit,
        onFailure: (NetworkError) -> Unit
    ) {
        productRegistrationRepository.fetchProduct(user, config, onSuccess, onFailure)
    }

    /**
     * Reads the device's pairing back, so the user carries its relationship id and device name.
     */
    public suspend fun updateDeviceInfo(
        user: User,
        config: DartConfigHolder,
        onSuccess: (User) -> Unit,
        onFailure: (NetworkError) -> Unit
    ) {
        productRegistrationRepository.updateProduct(user, config, onSuccess, onFailure)
    }
}
