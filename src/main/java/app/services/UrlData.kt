/*
 * Immutable holder pairing a service id and URL with an integer title id.
 */
package app.services

data class UrlData(
    val serviceId: String,
    val url: String,
    val titleStrId: Int
)
