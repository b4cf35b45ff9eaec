package usecase

import app.oblania.DartConfigHolder
import app.oblania.NetworkError
import app.oblania.User
import com.philips.ohc.multiplatform.repositories.AuthorizationRepository

/**
 * Exchanges the user's identity token at the IAM service. The service hands out an access token
 * to a user without an authorization token and an authorization code to one that has one.
 */
public class PhIamAuthorizationUseCase(
    private val authorizationRepository: AuthorizationRepository
) {
    /**
     * The user comes back with a fresh access token and keeps its authorization code.
     */
    public suspend fun fetchAccessToken(
        user: User,
        config: DartConfigHolder,
        onSuccess: (User) -> Unit,
        onFailure: (NetworkError) -> Unit
    ) {
        authorizationRepository.authorize(user.copy(iamAuthToken = null), config, {
            onSuccess(it.copy(iamAuthToken = user.iamAuthToken))
        }, onFailure)
    }

    /**
     * The user comes back with a fresh authorization code in iamAuthToken.
     */
    public suspend fun authorize(
        user: User,
        configuration: DartConfigHolder,
        onSuccess: (User) -> Unit,
        onFailure: (NetworkError) -> Unit
    ) {
        authorizationRepository.authorize(user.copy(iamAuthToken = user.iamAuthToken ?: ""), configuration, onSuccess, onFailure)
    }
}
