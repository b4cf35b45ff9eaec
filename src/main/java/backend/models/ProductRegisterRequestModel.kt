/*
 * Serializable registration request linking a trustor and a trustee Principal.
 */
package backend.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding requires every field, and type is read from the capitalized Type key.
 */
@Serializable
data class ProductRegisterRequestModel (
    val resourceType: String,
    @SerialName("Type")
    val type: String,
    val trustor: Principal,
    val trustee: Principal,
    val ttl: Long,
    val attributes: AttributeModel
)
