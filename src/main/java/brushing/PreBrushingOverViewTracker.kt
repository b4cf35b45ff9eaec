package brushing

import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper

/**
 * Held by BrushingMessageFragment (a Koin single from BrushingModule) over the brushing
 * preferences, where the pre-brushing overview attempts are kept
 * (BrushingPreference.preBrushingOverViewAttempt). The overview is the first-use coaching shown
 * before the first brushing session.
 */
class PreBrushingOverViewTracker(private val sharedPreferencesHelper: SharedPreferencesHelper) {

    /**
     * True until a brushing session has begun once.
     */
    fun isFirstUse(): Boolean =
        sharedPreferencesHelper.brushingPreference.preBrushingOverViewAttempt == 0

    /**
     * Counts a begun session, which ends the first use.
     */
    fun markFirstUseDone() {
        sharedPreferencesHelper.brushingPreference.preBrushingOverViewAttempt += 1
    }
}
