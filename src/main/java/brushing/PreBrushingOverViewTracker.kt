package brushing

import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper

/**
 * Held by BrushingMessageFragment (a Koin single from BrushingModule) over the brushing
 * preferences, where the pre-brushing overview attempts are kept
 * (BrushingPreference.preBrushingOverViewAttempt). No screen calls into it yet.
 */
class PreBrushingOverViewTracker(private val sharedPreferencesHelper: SharedPreferencesHelper)
