package com.philips.cdp.ohc.pririren.bhm

import androidx.lifecycle.ViewModel
import com.philips.cdp.ohc.pririren.backend.communication.amazondrs.AmazonDrs

/**
 * Brings the DRS brush head count up to date with the last Amazon order before the screen shows it.
 */
class DrsBhmViewModel : ViewModel() {

    /**
     * Does nothing while no order is stored; a shipped and delivered order adds its brush heads.
     */
    fun loadStatus() = AmazonDrs.getInstance().checkOrderStatusAndUpdateDrsBhCount()
}
