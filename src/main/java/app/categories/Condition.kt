/*
 * Gson-mapped key/value pair used by a conditional position; its integer value defaults to 0.
 */
package app.categories

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Condition(
    @Expose @SerializedName("key") val key: String? = null,
    @Expose @SerializedName("value") val value: Int = 0
)
