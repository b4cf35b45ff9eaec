/*
 * Declares two callbacks that tell an implementer an ElviVik was added or removed.
 */
package com.philips.cdp.ohc.pririren.bhm.dashboard

import com.philips.cdp.ohc.utility.datamodel.model.brushheads.ElviVik

interface ElviVikListener {
    fun onElviVikAdded(elviVik: ElviVik)
    fun onElviVikRemoved(elviVik: ElviVik)
}
