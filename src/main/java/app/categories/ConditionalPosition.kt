/*
 * Gson-mapped rule placing a category at or after a position, optionally narrowed by a condition,
 * platform and feature; every field is nullable.
 */
package app.categories

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ConditionalPosition(
    @Expose @SerializedName("positionAtOrAfter") val positionAtOrAfter: String? = null,
    @Expose @SerializedName("condition") val condition: Condition? = null,
    @Expose @SerializedName("platform") val platform: String? = null,
    @Expose @SerializedName("feature") val feature: String? = null
)
