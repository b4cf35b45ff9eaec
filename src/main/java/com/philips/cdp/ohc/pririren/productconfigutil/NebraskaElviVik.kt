package com.philips.cdp.ohc.pririren.productconfigutil

/**
 * Lists product variants, each tied to the name used to look it up through service discovery.
 * There are 22 constants, and every name starts with "bhm.". Most names end in a colour, and a few
 * also end in "compact". To find a constant from a name, code has to compare against
 * serviceDiscoveryName, because the constant names do not match the strings.
 */
enum class NebraskaElviVik(
    val serviceDiscoveryName: String,
) {
    BH_PREMIUM_PLAQUE_CONTROL_WHITE("bhm.premium.plaque.control.white"),
    BH_PREMIUM_PLAQUE_CONTROL_BLACK("bhm.premium.plaque.control.black"),
    BH_PREMIUM_GUM_CARE_WHITE("bhm.premium.gum.care.white"),
    BH_PREMIUM_GUM_CARE_BLACK("bhm.premium.gum.care.black"),
    BH_PREMIUM_WHITE_WHITE("bhm.premium.white.white"),
    BH_PREMIUM_WHITE_BLACK("bhm.premium.white.black"),
    BH_OPTIMAL_PLAQUE_CONTROL_WHITE("bhm.optimal.plaque.control.white"),
    BH_OPTIMAL_GUM_CARE_WHITE("bhm.optimal.gum.care.white"),
    BH_OPTIMAL_WHITE_WHITE("bhm.optimal.white.white"),
    BH_OPTIMAL_WHITE_BLACK("bhm.optimal.white.black"),
    BH_OPTIMAL_WHITE_WHITE_COMPACT("bhm.optimal.white.white.compact"),
    BH_INTER_CARE_WHITE("bhm.inter.care.white"),
    BH_INTER_CARE_WHITE_COMPACT("bhm.inter.care.white.compact"),
    /**
     * Both tongue care constants map to "tonguecareplus" names, not "tonguecare".
     */
    BH_TONGUE_CARE_WHITE("bhm.tonguecareplus.white"),
    BH_TONGUE_CARE_BLACK("bhm.tonguecareplus.black"),
    /**
     * The LEBOWSKI part of these constant names does not appear in their strings, which use
     * "allinone".
     */
    BH_PREMIUM_ALL_IN_ONE_LEBOWSKI_WHITE("bhm.premium.allinone.white"),
    BH_PREMIUM_ALL_IN_ONE_LEBOWSKI_BLACK("bhm.premium.allinone.black"),
    BH_SIMPLY_CLEAN_WHITE("bhm.simplyclean.white"),
    BH_PRO_RESULTS_WHITE("bhm.proresults.white"),
    /**
     * These last three names have no colour suffix.
     */
    BH_SENSITIVE("bhm.sensitive"),
    BH_S2_SENSITIVE("bhm.s2.sensitive"),
    BH_GENTLE_CLEAN("bhm.gentle.clean"),
}
