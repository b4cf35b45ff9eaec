/*
 * Holds decoded endpoint results, an empty list when the JSON omits "results".
 */
package responsemodels

import kotlinx.serialization.Serializable

@Serializable
data class AlexaEndPointIdResponse(val results: ArrayList<EndPointIdResult> = arrayListOf())
