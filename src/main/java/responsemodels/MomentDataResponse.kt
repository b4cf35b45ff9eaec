/*
 * Serializable model of one moment: string-valued details, float-valued measurements, and groups
 * that reuse this type so they can nest.
 */
package responsemodels

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so absent keys decode without error.
 */
@Serializable
class MomentDataResponse(
    val details: ArrayList<MomentValue<String>>? = null,
    val measurements: ArrayList<MomentValue<Float>>? = null,
    val measurementGroups: ArrayList<MomentDataResponse>? = null,
    private val guid: String? = null,
    private val version: String? = null,
    private val lastModified: String? = null
) {}
