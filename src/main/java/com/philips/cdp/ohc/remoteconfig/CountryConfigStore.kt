/*
 * Holds card content per country code, plus one untyped value. Nothing in the class adds entries.
 * getCountryConfigs returns the live map, so entries put into it are what getCountryConfig finds.
 */
package com.philips.cdp.ohc.remoteconfig

class CountryConfigStore {
    private var value: Any? = null
    private val countryConfigs = HashMap<String, CountryConfig>()

    /**
     * The lookup is exact and case-sensitive. An unknown code maps to the fallback key, and if
     * that key is absent too, getCountryConfig returns null.
     */
    private fun normalizeCountry(country: String): String {
        return if (countryConfigs.containsKey(country)) country
        else "AA" // AA is the fallback country
    }

    fun getValue(): Any? {
        return value
    }

    fun getCountryConfig(country: String): CountryConfig? {
        return this.countryConfigs[normalizeCountry(country)]
    }

    fun getCountryConfigs(): HashMap<String, CountryConfig> {
        return countryConfigs
    }

    fun setValue(value: Any?) {
        this.value = value
    }

    /**
     * A plain mutable holder for one country's card text and links, with every field starting as
     * null.
     */
    open class CountryConfig {
        private var title: String? = null
        private var subtitle: String? = null
        private var imageUrl: String? = null
        private var linkUrl: String? = null

        fun getImageUrl(): String? {
            return imageUrl
        }

        fun getLinkUrl(): String? {
            return linkUrl
        }

        fun getTitle(): String? {
            return title
        }

        fun getSubtitle(): String? {
            return subtitle
        }

        fun setImageUrl(imageUrl: String?) {
            this.imageUrl = imageUrl
        }

        fun setLinkUrl(linkUrl: String?) {
            this.linkUrl = linkUrl
        }

        fun setTitle(title: String?) {
            this.title = title
        }

        fun setSubtitle(subtitle: String?) {
            this.subtitle = subtitle
        }
    }

    companion object {
    }
}
