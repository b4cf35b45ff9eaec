/*
 * Optional text, image and button fields for a card, all null by default.
 */
package card

/**
 * Fields are var, so they can be set after construction.
 */
data class CardWithImageDataModel(
    var title: String? = null,
    var description1: String? = null,
    var description2: String? = null,
    var description3: String? = null,
    var description4: String? = null,
    var description5: String? = null,
    var description6: String? = null,
    var image1: String? = null,
    var image2: String? = null,
    var shortDescription: String? = null,
    var buttonCaption: String? = null
)
