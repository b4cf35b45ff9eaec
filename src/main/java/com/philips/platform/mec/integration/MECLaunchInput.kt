package com.philips.platform.mec.integration

import com.philips.platform.pif.DataInterface.MEC.listeners.MECCartUpdateListener

/**
 * What one launch of the shop needs: the flow, whether the Hybris store is used, and who hears
 * about cart changes.
 */
class MECLaunchInput {
    var flowConfigurator: MECFlowConfigurator? = null
    var supportsHybris: Boolean = true
    var mecCartUpdateListener: MECCartUpdateListener? = null
}
