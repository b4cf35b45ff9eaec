package jsonparser

import app.categories.CategoryConfig
import com.google.gson.Gson
import com.google.gson.JsonParseException

/**
 * Reads the home screen category config fetched from the config service.
 */
object HomeCategoryParser {

    /**
     * Returns the config's categories as the JSON the category repository reads back, or null when
     * the text is not a config or names no category (the repository then reads the bundled one).
     */
    fun parseCategoryList(config: String): String? {
        val gson = Gson()
        val categoryConfig = try {
            gson.fromJson(config, CategoryConfig::class.java)
        } catch (e: JsonParseException) {
            null
        }
        return if (categoryConfig?.categories.isNullOrEmpty()) null else gson.toJson(categoryConfig)
    }
}
