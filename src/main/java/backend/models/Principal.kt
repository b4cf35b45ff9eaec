package backend.models

import kotlinx.serialization.Serializable

/**
 * One side of a pairing: the identity system and the id within it.
 */
@Serializable
data class Principal(
    val system: String?,
    val value: String?
)
