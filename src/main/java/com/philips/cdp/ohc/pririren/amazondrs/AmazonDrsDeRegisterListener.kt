package com.philips.cdp.ohc.pririren.amazondrs

import com.philips.cdp.ohc.pririren.backend.communication.amazondrs.DrsError

/**
 * Result of a DRS de-registration started through AmazonDrs.deRegister.
 */
interface AmazonDrsDeRegisterListener {
    fun onDeRegisterSuccess()

    fun onDeRegisterFailed(drsError: DrsError)
}
