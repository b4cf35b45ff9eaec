package com.philips.cdp.ohc.pririren.gdpr.csw2

import com.philips.cdp.ohc.pririren.R
import com.philips.platform.csw.permission.adapter.b_2

class ConsentPermissionFragment : nk.e_2(), ConsentHelpClickListener {

    override fun I0(): b_2 {
        // Passes itself as the listener so view holders can call showConsentHelp.
        return ConsentPermissionAdapter(G0(), this)
    }

    /**
     * Help is shown only when dataCollectionEnabled is true; the types always go to the held
     * callback, if one is set.
     */
    override fun showConsentHelp(consentHelpText: String?, types: List<String>, dataCollectionEnabled: Boolean) {
        if (dataCollectionEnabled) {
            DescriptionView2.showHelp(activity?.supportFragmentManager, consentHelpText, R.id.permissionView)
        }

        ConsentTypesCallbackHolder.consentTypesCallback?.onConsentTypesSelected(types)
    }
}
