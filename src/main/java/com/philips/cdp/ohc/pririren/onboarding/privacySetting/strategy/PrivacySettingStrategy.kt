/*
 * Supplies the list of consent screens to show, loaded from a coroutine.
 */
package com.philips.cdp.ohc.pririren.onboarding.privacySetting.strategy

import app.consent2.ConsentScreensData

interface PrivacySettingStrategy {
    suspend fun fetchConsentScreens(): List<ConsentScreensData>
}
