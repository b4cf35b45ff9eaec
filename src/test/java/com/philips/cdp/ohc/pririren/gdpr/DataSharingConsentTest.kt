/*
 * Checks DataSharingConsent's status against whether AppInfraHolder holds an AppInfra. With none
 * held, enabling leaves the status unknown. Once one is held, enable and disable set the status,
 * resetStatus clears only the local value, and syncPrivacyConsent brings back the stored opt-out.
 */
package com.philips.cdp.ohc.pririren.gdpr

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.philips.platform.appinfra.AppInfra
import gartavik.AppInfraHolder
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataSharingConsentTest {

    @Test
    fun dataSharingFollowsTheConsentStoredInAppTaggingAndStaysUnknownWithoutIt() {
        // Clearing the holder and then resetting gives a known starting status, whatever ran
        // before.
        AppInfraHolder.getInstance().appInfra = null
        DataSharingConsent.resetStatus()
        DataSharingConsent.enableDataSharing()
        assertTrue(DataSharingConsent.isDataSharingUnknown())

        // From here the calls can store through AppInfra, so the same enable call now takes
        // effect.
        AppInfraHolder.getInstance().appInfra = AppInfra(ApplicationProvider.getApplicationContext<Context>())
        DataSharingConsent.enableDataSharing()
        assertTrue(DataSharingConsent.isDataSharingEnabled())

        DataSharingConsent.disableDataSharing()
        assertTrue(DataSharingConsent.isDataSharingDisabled())
        assertFalse(DataSharingConsent.isDataSharingEnabled())

        // A reset clears only the local status; a sync reads the stored opt-out back.
        DataSharingConsent.resetStatus()
        assertTrue(DataSharingConsent.isDataSharingUnknown())
        // Reads back the opt-out written by the disable call above, so the reset status turns to
        // disabled again.
        DataSharingConsent.syncPrivacyConsent()
        assertTrue(DataSharingConsent.isDataSharingDisabled())
    }
}
