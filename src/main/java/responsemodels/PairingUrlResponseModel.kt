/*
 * Serializable wrapper whose only field, resource, holds a UrlResponseModel or null.
 */
package responsemodels

import kotlinx.serialization.Serializable

@Serializable
data class PairingUrlResponseModel(val resource: UrlResponseModel? = null) {
}
