package com.philips.cdp.ohc.pririren.content_ful_expanded_view.extendedCardModel

/**
 * The kinds of block an expanded article is made of, by the value of a detail content's type
 * field in the content space.
 */
enum class DetailContentTypes(val value: String) {
    HEADER("header"),
    BODY("body"),
    IMAGE("image"),
    VIDEO("video"),
    BUTTON_POSITIVE("buttonPositive"),
    BUTTON_NEGATIVE("buttonNegative")
}
