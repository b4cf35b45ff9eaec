/*
 * Permission screen that listens for its own help clicks: it builds its adapter with itself as
 * listener and handles the extended help callback.
 */
package com.philips.cdp.ohc.pririren.gdpr.csw2

import com.philips.cdp.ohc.pririren.R
import com.philips.platform.csw.permission.PermissionFragment
import com.philips.platform.csw.permission.adapter.PermissionAdapter

class ConsentPermissionFragment : PermissionFragment(), ConsentHelpClickListener {

    override fun createAdapter(): PermissionAdapter {
        return ConsentPermissionAdapter(getConsentViews(), this)
    }

    override fun showConsentHelp(consentHelpText: String?, types: List<String>, dataCollectionEnabled: Boolean) {
        if (dataCollectionEnabled) {
            DescriptionView2.showHelp(activity?.supportFragmentManager, consentHelpText, R.id.permissionView)
        }

        // Runs whether or not help was shown; with no callback registered, the types go nowhere.
        ConsentTypesCallbackHolder.consentTypesCallback?.onConsentTypesSelected(types)
    }
}
