/*
 * Holds one nullable string per product line, such as plaque, gum care or tongue care. Every
 * property starts as null and stays null until it is assigned, so readers must handle null for any
 * line that was not set.
 */
package com.philips.cdp.ohc.pririren.productconfigutil

class ElvivikName {

    var premiumPlaque: String? = null
    var premiumAllInOne: String? = null
    var interCare: String? = null
    var proResults: String? = null
    var premiumGumCare: String? = null
    var premiumWhite: String? = null
    var gumCare: String? = null
    var s2Sensitive: String? = null
    var tongueCarePlus: String? = null
    var interCareCompact: String? = null
    var plaque: String? = null
    var optimalGumCare: String? = null
    var white: String? = null
    var optimalWhite: String? = null
    var tongueCare: String? = null
    var sensitive: String? = null
    var simplyClean: String? = null
    var optimalPlaque: String? = null
    var optimalWhiteCompact: String? = null
    var gentleClean: String? = null
}
