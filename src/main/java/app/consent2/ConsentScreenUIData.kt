/*
 * Resource IDs plus an optional detail-fragment class for one consent screen.
 */
package app.consent2

data class ConsentScreenUIData(
    val title: Int,
    var description1: Int =0,
    val description2: Int,
    val imageID: Int,
    val detailFragment: Class<*>?
)
