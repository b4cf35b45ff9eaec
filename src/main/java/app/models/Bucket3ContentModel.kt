/*
 * Holds one card's text content; every field is nullable and defaults to null.
 */
package app.models

data class Bucket3ContentModel(
    val uid: String? = null,
    var title: String? = null,
    var description: String? = null,
    var type: String? = null,
    var icon: String? = null,
    var timeStamp: Long? = null
)
