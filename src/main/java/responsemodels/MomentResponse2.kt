/*
 * Serializable wrapper holding a list of moments; an absent list decodes as null.
 */
package responsemodels

import kotlinx.serialization.Serializable

@Serializable
class MomentResponse2(
    val moments: List<MomentDataResponse>? = null,
)
