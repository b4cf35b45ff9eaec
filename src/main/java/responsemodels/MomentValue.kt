/*
 * Serializable typed value with a type label, a generic value and a unit, all optional.
 */
package responsemodels

import kotlinx.serialization.Serializable

@Serializable
class MomentValue<T>(
    val type: String? = null,
    val value: T? = null,
    private val unit: String? = null
) {}
