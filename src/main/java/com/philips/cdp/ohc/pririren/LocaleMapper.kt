/*
 * Collapses any Spanish or Portuguese locale tag to one fixed tag per language and returns every
 * other tag unchanged.
 */
package com.philips.cdp.ohc.pririren

object LocaleMapper {
    private fun resolveLocale(locale: String?): String {
        if (locale!!.startsWith("pt")) {
            return getPortugueseLocale()
        } else {
            return getSpanishLocale()
        }
    }

    private fun getPortugueseLocale(): String {
        return "pt-PT"
    }

    private fun getSpanishLocale(): String {
        return "es"
    }

    /**
     * The prefix match is case-sensitive: "es-MX" gives "es", "pt-BR" gives "pt-PT", and "ES" or
     * "en-US" come back as passed.
     */
    fun mapLocale(matchinglocale: String): String {
        val isSpanish = matchinglocale.startsWith("es")
        val isPortuguese = matchinglocale.startsWith("pt")
        val locale = matchinglocale
        if (isSpanish || isPortuguese) {
            return resolveLocale(locale)
        }
        return matchinglocale
    }
}
