/*
 * Picks the class name of the brush head monitor fragment for a deep link from the context and the
 * launch extras. The checks run in a fixed order and the first match wins: a non-smart brush head
 * preference, then the product and handle flags in the extras, then Amazon DRS, and otherwise the
 * smart fragment.
 */
package com.philips.cdp.ohc.pririren.bhm

import android.content.Context
import android.os.Bundle
import com.philips.cdp.ohc.pririren.amazondart.util.DartUtils
import com.philips.cdp.ohc.pririren.amazondrs.DrsAvailabilityChecker
import com.philips.cdp.ohc.pririren.backend.communication.amazondrs.AmazonDrs
import com.philips.cdp.ohc.pririren.utils.PreferenceUtils
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import deeplink.FragmentClassResolver

/**
 * Stateless, so one instance can resolve any number of links.
 */
class BhmFragmentResolver : FragmentClassResolver {
    override fun resolveClassName(
        context: Context,
        extras: Bundle
    ): String {
        return when {
            PreferenceUtils.isNonSmartElviVik(context) -> ElviVikFragment::class.java.name
            isDartConfigEnabled(extras) -> {
                val sharedPreferences = SharedPreferencesHelper.getInstance(context)
                if (DartUtils.isAmazonDartSkillEnabled(sharedPreferences)) {
                    DartBhmFragment::class.java.name
                } else if (isDartConfigEnabled(extras)) {
                    DartBhmFragment::class.java.name
                } else {
                    SmartBhmFragment::class.java.name
                }
            }
            // This is reached only when neither earlier check matched. Either the DRS singleton
            // flag or the availability check on the context is enough to choose DrsBhmFragment.
            AmazonDrs.getInstance().isDrsOn || DrsAvailabilityChecker.isDrsAvailable(context) -> DrsBhmFragment::class.java.name
            else -> SmartBhmFragment::class.java.name
        }
    }

    /**
     * Missing extras read as false, so a bundle without these keys resolves to DrsBhmFragment or
     * SmartBhmFragment.
     */
    private fun isDartConfigEnabled(extras: Bundle) = DartUtils.isDartHandleOnboarded(extras.getBoolean(PRODUCT_CONFIG), extras.getBoolean(HANDLE_MODEL_NUMBER))

    /**
     * These are the bundle keys that isDartConfigEnabled reads as booleans.
     */
    companion object {
        private const val PRODUCT_CONFIG = "product_config"
        private const val HANDLE_MODEL_NUMBER = "handle_model_number"
    }
}
