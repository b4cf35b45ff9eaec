/*
 * Names a folder and says whether to add a timestamp in dateFormat, which is on by default.
 */
package app.download

data class FolderNameConfig(
    val name: String,
    val includeTimestamp: Boolean = true,
    val dateFormat: String = "ddMMMMyyyy_hh-mm_a"
)
