/*
 * Builds two lookup tables at construction that map brush head identifiers to NebraskaModel
 * display data. One table is keyed by NebraskaElviVik ring entries and the other by
 * BRUSH_HEAD_TYPES. Each entry pairs a string resource id, resolved by name at runtime from the
 * regional product config, with a drawable and an analytics label. NebraskaElviVikResolver reads
 * both maps and falls back to the BH_PREMIUM_PLAQUE_CONTROL_WHITE and NON_RFID entries, so those
 * two keys must stay in the builders. Construction needs getRegionalProductDetails() to be
 * non-null and does every resource-name lookup up front.
 */
package app.elvivik.nebraska

import android.annotation.SuppressLint
import android.content.res.Resources
import com.philips.cdp.ohc.remoteconfig.CategoryProductInfo
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.nebraska.BhTypes
import com.philips.cdp.ohc.pririren.productconfigutil.NebraskaElviVik
import com.philips.cdp.ohc.pririren.productconfigutil.NebraskaElviVik.*
import com.philips.cdp.ohc.utility.helper.PririrenConstants.BRUSH_HEAD_TYPES
import com.philips.cdp.ohc.utility.helper.PririrenConstants.BRUSH_HEAD_TYPES.*

open class NebraskaInfoDictionary(
    private val packageName: String, private val resources: Resources, private val productConfig: CategoryProductInfo
) {

    // Public and mutable so the resolver reads it directly, and only init fills it. A ring entry
    // missing here is not an error, because the resolver substitutes the premium plaque control
    // white model.
    val byElviVik = HashMap<NebraskaElviVik, NebraskaModel>()
    // Holds five entries. The resolver sends both an unknown type index and a listed type with no
    // entry here to the NON_RFID model.
    val byType = HashMap<BRUSH_HEAD_TYPES, NebraskaModel>()

    // Kotlin runs property initializers and init blocks in source order, so the two maps must be
    // declared above this block for it to fill them.
    init {
        byElviVik.putAll(buildByElviVik())
        byType.putAll(buildByType())
    }

    // Android lint flags getIdentifier as a discouraged name-based lookup. The names here are
    // strings read from productConfig, so they cannot be written as R.string constants.
    @SuppressLint("DiscouragedApi")
    private fun getResourceId(name: String?, defaultName: String? = null): Int {
        // Uses name when present, else defaultName, and searches the string resources of
        // packageName. getIdentifier returns 0 when nothing matches, so a config key with no
        // matching string gives elviVikNameId 0 rather than an exception. For example, a null
        // sensitive key with default "BH_SENSITIVE" resolves the string resource named
        // BH_SENSITIVE.
        return resources.getIdentifier(name ?: defaultName, "string", packageName)
    }

    // Maps each ring head to its name, image and analytics label. White and black variants of one
    // head share a name key and differ only in drawable and analyticsName. Only BH_SENSITIVE,
    // BH_S2_SENSITIVE and BH_GENTLE_CLEAN pass a fallback resource name, and both sensitive heads
    // fall back to the same BH_SENSITIVE string.
    private fun buildByElviVik(): HashMap<NebraskaElviVik, NebraskaModel> {
        // Throws NullPointerException, and so fails the whole constructor, when the product config
        // has no regional details.
        val elviVikNames = productConfig.getRegionalProductDetails()!!.elviVikNameStringKey
        // bhType stays at its SMART_BH default except for the two tongue care heads.
        return hashMapOf(
            BH_PREMIUM_PLAQUE_CONTROL_WHITE to NebraskaModel(
                elviVikNameId = getResourceId(elviVikNames.premiumPlaque),
                image = R.drawable.c3_white,
                analyticsName = "premiumPlaqueControlWhite"
            ),
            BH_PREMIUM_PLAQUE_CONTROL_BLACK to NebraskaModel(
                elviVikNameId = getResourceId(elviVikNames.premiumPlaque),
                image = R.drawable.c3_black,
                analyticsName = "premiumPlaqueControlBlack"
            ),
            BH_PREMIUM_GUM_CARE_WHITE to NebraskaModel(
                elviVikNameId = getResourceId(elviVikNames.premiumGumCare),
                image = R.drawable.g3_white,
                analyticsName = "premiumGumCareWhite"
            ),
            BH_PREMIUM_GUM_CARE_BLACK to NebraskaModel(
                elviVikNameId = getResourceId(elviVikNames.premiumGumCare),
                image = R.drawable.g3_black,
                analyticsName = "premiumGumCareBlack"
            ),
            BH_PREMIUM_WHITE_WHITE to NebraskaModel(
                elviVikNameId = getResourceId(elviVikNames.premiumWhite),
                image = R.drawable.w3_white,
                analyticsName = "premiumWhiteWhite"
            ),
            BH_PREMIUM_WHITE_BLACK to NebraskaModel(
                elviVikNameId = getResourceId(elviVikNames.premiumWhite),
                image = R.drawable.w3_black,
                analyticsName = "premiumWhiteBlack"
            ),
            BH_OPTIMAL_PLAQUE_CONTROL_WHITE to NebraskaModel(
                elviVikNameId = getResourceId(elviVikNames.optimalPlaque),
                image = R.drawable.c2,
                analyticsName = "optimalPlaqueControlWhite"
            ),
            BH_OPTIMAL_GUM_CARE_WHITE to NebraskaModel(
                elviVikNameId = getResourceId(elviVikNames.optimalGumCare),
                image = R.drawable.g2,
                analyticsName = "optimalGumCareWhite"
            ),

            BH_OPTIMAL_WHITE_WHITE to NebraskaModel(
                elviVikNameId = getResourceId(elviVikNames.optimalWhite),
                image = R.drawable.w2_white,
                analyticsName = "optimalWhiteWhite"
            ),
            BH_OPTIMAL_WHITE_BLACK to NebraskaModel(
                elviVikNameId = getResourceId(elviVikNames.optimalWhite),
                image = R.drawable.w2_black,
                analyticsName = "optimalWhiteBlack"
            ),

            BH_OPTIMAL_WHITE_WHITE_COMPACT to NebraskaModel(
                elviVikNameId = getResourceId(elviVikNames.optimalWhiteCompact),
                image = R.drawable.w2c,
                analyticsName = "optimalWhiteWhiteCompact"
            ),
            BH_INTER_CARE_WHITE to NebraskaModel(
                elviVikNameId = getResourceId(elviVikNames.interCare),
                image = R.drawable.elvivik_1,
                analyticsName = "interCareWhite"
            ),
            BH_INTER_CARE_WHITE_COMPACT to NebraskaModel(
                elviVikNameId = getResourceId(elviVikNames.interCareCompact),
                image = R.drawable.elvivik_2,
                analyticsName = "interCareWhiteCompact"
            ),
            BH_TONGUE_CARE_WHITE to NebraskaModel(
                elviVikNameId = getResourceId(elviVikNames.tongueCarePlus),
                image = R.drawable.tonguecare_white,
                analyticsName = "tongueCarePlusWhite",
                bhType = BhTypes.SMART_BH_TONGUE_CARE
            ),
            BH_TONGUE_CARE_BLACK to NebraskaModel(
                elviVikNameId = getResourceId(elviVikNames.tongueCarePlus),
                image = R.drawable.tonguecare_black,
                analyticsName = "tongueCarePlusBlack",
                bhType = BhTypes.SMART_BH_TONGUE_CARE
            ),
            BH_PREMIUM_ALL_IN_ONE_LEBOWSKI_WHITE to NebraskaModel(
                elviVikNameId = getResourceId(elviVikNames.premiumAllInOne),
                image = R.drawable.elvivik_lebowski_white,
                analyticsName = "premiumAllInOneWhite"
            ),
            BH_PREMIUM_ALL_IN_ONE_LEBOWSKI_BLACK to NebraskaModel(
                elviVikNameId = getResourceId(elviVikNames.premiumAllInOne),
                image = R.drawable.elvivik_lebowski_black,
                analyticsName = "premiumAllInOneBlack"
            ),
            BH_SIMPLY_CLEAN_WHITE to NebraskaModel(
                elviVikNameId = getResourceId(elviVikNames.simplyClean),
                image = R.drawable.elvivik_simply_clean,
                analyticsName = "simplyCleanWhite"
            ),
            BH_PRO_RESULTS_WHITE to NebraskaModel(
                elviVikNameId = getResourceId(elviVikNames.proResults),
                image = R.drawable.elvivik_pro_results,
                analyticsName = "proResultsWhite"
            ), BH_SENSITIVE to NebraskaModel(
                elviVikNameId = getResourceId(elviVikNames.sensitive, "BH_SENSITIVE"),
                image = R.drawable.sensitive_white,
                analyticsName = "sensitive"
            ),
            BH_S2_SENSITIVE to NebraskaModel(
                elviVikNameId = getResourceId(elviVikNames.s2Sensitive, "BH_SENSITIVE"),
                image = R.drawable.sensitive_s2,
                analyticsName = "s2Sensitive"
            ),
            BH_GENTLE_CLEAN to NebraskaModel(
                elviVikNameId = getResourceId(elviVikNames.gentleClean,"BH_GENTLE_CLEAN"),
                image = R.drawable.gentle_clean,
                analyticsName = "gentleClean"
            ),
        )
    }

    // The resolver reads this table when a ring id is not a valid model and it looks the head up
    // by type index instead. Its spaced analytics labels differ in style from the camelCase labels
    // of buildByElviVik.
    private fun buildByType(): HashMap<BRUSH_HEAD_TYPES, NebraskaModel> {
        // Same non-null requirement on regionalProductDetails as buildByElviVik.
        val elviVikNames = productConfig.getRegionalProductDetails()!!.elviVikNameStringKey
        // NON_RFID alone uses a compile-time string id instead of a config key, so its name never
        // depends on productConfig. Its image of 0 names no drawable, and it is the only entry
        // marked NON_SMART_BH.
        return hashMapOf(
            ADAPTIVE_CLEAN to NebraskaModel(
                elviVikNameId = getResourceId(elviVikNames.plaque),
                image = R.drawable.bh_monitor_02_new_bh_monitor_img_bh_clean_00,
                analyticsName = "Adaptive Clean"
            ),
            ADAPTIVE_WHITE to NebraskaModel(
                elviVikNameId = getResourceId(elviVikNames.white),
                image = R.drawable.bh_monitor_02_new_bh_monitor_img_bh_white_00,
                analyticsName = "Adaptive White"
            ),
            ADAPTIVE_GUMS to NebraskaModel(
                elviVikNameId = getResourceId(elviVikNames.gumCare),
                image = R.drawable.bh_monitor_02_new_bh_monitor_img_bh_gum_00,
                analyticsName = "Adaptive Gums"
            ),
            TONGUE_CLEAN to NebraskaModel(
                elviVikNameId = getResourceId(elviVikNames.tongueCare),
                image = R.drawable.bh_monitor_02_new_bh_monitor_img_bh_tc_00,
                analyticsName = "Tongue Care",
                bhType = BhTypes.SMART_BH_TONGUE_CARE
            ),
            NON_RFID to NebraskaModel(
                elviVikNameId = R.string.BRUS_NON_SMART,
                image = 0,
                analyticsName = "Non-smart",
                bhType = BhTypes.NON_SMART_BH
            )
        )
    }


    // Empty, but it gives the class a Companion type that extension functions can be declared on.
    companion object
}
