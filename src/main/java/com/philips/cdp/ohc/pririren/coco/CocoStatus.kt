/*
 * Holds observable startup flags: a boolean urInit, plus two three-state statuses that start at
 * NONE.
 */
package com.philips.cdp.ohc.pririren.coco

import com.philips.cdp.ohc.pririren.ObservableValue

class CocoStatus {
    enum class Status {NONE, IN_PROGRESS, COMPLETE}
    val urInit = ObservableValue<Boolean>(false)
    val consentInit = ObservableValue(Status.NONE)
    val pimMigration = ObservableValue(Status.NONE)
}
