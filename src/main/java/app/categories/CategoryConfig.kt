/*
 * Gson-mapped root object wrapping the optional list of categories.
 */
package app.categories

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CategoryConfig(
    @Expose @SerializedName("categories") val categories: List<Category>? = null
)
