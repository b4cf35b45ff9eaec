/*
 * Holds metadata dates as unparsed strings; an absent key leaves its field null.
 */
package responsemodels

import kotlinx.serialization.Serializable

@Serializable
data class Meta(
    var lastUpdated: String? = null,
    var createdDate: String? = null,
)
