/*
 * Holds the two deep link prefixes; the system prefix begins with the app prefix, so an app-prefix
 * startsWith test also matches system links.
 */
package com.philips.cdp.ohc.pririren.contentful.constants

object ModelConstants {
    const val SYSTEM_DEEP_LINK_PREFIX = "aurora://system/"
    const val APP_DEEP_LINK_PREFIX = "aurora://"
}
