package com.philips.cdp.ohc.pririren.backend.communication.jsonobjects

import com.google.gson.annotations.Expose

/**
 * One moment as the data-core backend sends and receives it: a typed, timestamped record whose
 * content is a list of type/value details. Fields that are null stay out of the JSON.
 */
open class Moments {

    @Expose
    var type: String? = null

    @Expose
    var timestamp: String? = null

    @Expose
    var version: String? = null

    @Expose
    var guid: String? = null

    @Expose
    var lastModified: String? = null

    @Expose
    @JvmField
    var details: MutableList<Detail>? = ArrayList()

    fun getDetails(): MutableList<Detail>? = details

    /**
     * Moments of a kind that groups its measurements declare the list as their own field; a plain
     * moment has none.
     */
    open val measurementGroups: List<MeasurementGroup>?
        get() = null
}
