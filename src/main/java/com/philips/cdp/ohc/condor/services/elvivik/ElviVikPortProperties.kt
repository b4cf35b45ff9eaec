/*
 * Holds the ElviVik port's values as Gson maps them from the named JSON keys. Each field defaults
 * to null and has a private setter.
 */
package com.philips.cdp.ohc.condor.services.elvivik

import com.google.gson.annotations.SerializedName
import com.philips.connectivity.condor.core.port.CondorPortProperties

class ElviVikPortProperties : CondorPortProperties {
    @SerializedName("FactoryMode")
    var factoryMode: Int? = null
        private set

    @SerializedName("LifetimeLimit")
    var lifeTimeLimit: Int? = null
        private set

    @SerializedName("LifetimeUsage")
    var lifeTimeUsage: Int? = null
        private set

    /**
     * Array fields take a JSON array whose elements may themselves be null.
     */
    @SerializedName("NfcTagVersion")
    var nfgTagVersion: Array<Int?>? = null
        private set

    @SerializedName("RingId")
    var ringId: Int? = null
        private set

    @SerializedName("SerialNumber")
    var serialNumber: Array<Int?>? = null
        private set
}
