package brushing

import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper

/**
 * Shared by the live-brushing message screens; keeps the preferences the pre-brushing overview
 * is tracked in.
 */
class PreBrushingOverViewTracker(private val sharedPreferencesHelper: SharedPreferencesHelper)
