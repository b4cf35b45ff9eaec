package com.philips.platform.ecs.microService.manager

/**
 * How much of the shop set-up a call needs: the locale, also the hybris site and API key, or all
 * of that and a signed-in session.
 */
enum class APIType {
    Locale,
    LocaleAndHybris,
    LocaleHybrisAndAuth
}
