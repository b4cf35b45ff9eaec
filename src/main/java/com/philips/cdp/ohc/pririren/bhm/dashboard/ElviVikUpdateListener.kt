/*
 * Callback through which a load delivers the primary and secondary brush head lists, either of
 * which may be null.
 */
package com.philips.cdp.ohc.pririren.bhm.dashboard

import com.philips.cdp.ohc.utility.datamodel.model.brushheads.ElviVik

interface ElviVikUpdateListener {
    fun onBrushHeadsLoaded(
        primaryBrushHeads: ArrayList<ElviVik>?,
        secondaryBrushHeads: ArrayList<ElviVik>?,
    )
}
