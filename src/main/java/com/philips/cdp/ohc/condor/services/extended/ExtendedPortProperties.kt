/*
 * Holds the Extended port's payload: one nullable integer mapped to the JSON key FeatureCtrl.
 */
package com.philips.cdp.ohc.condor.services.extended

import com.google.gson.annotations.SerializedName
import com.philips.connectivity.condor.core.port.CondorPortProperties

class ExtendedPortProperties : CondorPortProperties {

    @SerializedName("FeatureCtrl")
    var featureCtrl: Int? = null
}
