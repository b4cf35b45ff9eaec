/*
 * Gson-mapped category entry whose platform falls back to "Android" when built without one, with
 * optional conditional positions.
 */
package app.categories

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Category(
    @Expose @SerializedName("id") val id: String? = null,
    @Expose @SerializedName("platform") val platform: String = "Android",
    @Expose @SerializedName("conditionalPositions") val conditionalPositions: List<ConditionalPosition>? = null
)
