package com.philips.cdp.ohc.pririren.contentful

/**
 * The locales the content space is synced in: a language outside this list falls back to en-US.
 */
object SpaceConstants {

    /**
     * Both "sv" and "sv-SE" are listed, as separate entries.
     */
    @JvmField
    val SUPPORTED_LANGUAGES = listOf("en-US", "zh-Hans", "zh-Hant-TW", "ar", "cs", "nl",
        "en-GB", "fr", "de", "it", "ja", "ko", "pl", "pt-PT", "ru", "es", "sv", "sv-SE", "uk",
        "tr", "el", "bg", "vi", "ro")
}
