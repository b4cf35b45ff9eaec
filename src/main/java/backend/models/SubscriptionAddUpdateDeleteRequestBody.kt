/*
 * Serializable request body that wraps a single Event2. The field stays null unless it is set.
 */
package backend.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.philips.ohc.multiplatform.backendcommunication.models.SubscriptionAddUpdateDeleteRequestBody")
data class SubscriptionAddUpdateDeleteRequestBody(
    var event: Event2? = null
)
