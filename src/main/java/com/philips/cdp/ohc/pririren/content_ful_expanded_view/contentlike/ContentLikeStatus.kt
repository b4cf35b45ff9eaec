package com.philips.cdp.ohc.pririren.content_ful_expanded_view.contentlike

/**
 * The user's answer to "was this helpful?" under an article, stored as the content like's value.
 */
enum class ContentLikeStatus(val value: Int) {
    LIKED(1),
    UN_LIKED(0)
}
