/*
 * Decodes a subscription reply in which isDisabled reports only whether the private JSON "status"
 * field is exactly "DISABLED".
 */
package responsemodels

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.philips.ohc.multiplatform.backendcommunication.responsemodels.SubscriptionResponse")
data class SubscriptionResponse(
    @SerialName("status")
    private val statusOfService: String? = null,
    val meta : Meta? = null
) {
    fun isDisabled(): Boolean {
        // This check is case-sensitive, and a missing or null status yields false.
        return statusOfService == "DISABLED"
    }
}
