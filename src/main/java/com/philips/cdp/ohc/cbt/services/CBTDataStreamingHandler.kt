package com.philips.cdp.ohc.cbt.services

import app.handle2.HandleCallback
import app.handle2.HandleController
import app.ble.DebugLog

class CBTDataStreamingHandler(private val zalvoriaServiceHandler: CBTZalvoriaServiceHandler,
                              private val routineServiceHandler: CBTRoutineServiceHandler,
                              private val sensorServiceHandler: CBTSensorServiceHandler) : HandleController {
    private var listener: HandleCallback? = null

    private val tag = "CBTDataStreamingHandler"

    override fun setHandleCallback(listener: HandleCallback) {

        DebugLog.info("BLE_CBT", "$tag : enableAllNotification")
        this.listener = listener
        sensorServiceHandler.setHandleCallback(listener)
        // The zalvoria callback is set inside the block passed to start, so it is registered only
        // when routineServiceHandler runs that block, not right away.
        routineServiceHandler.start(listener) {
            zalvoriaServiceHandler.setHandleCallback(listener)
        }
    }


    override fun stop() {
        DebugLog.info("BLE_CBT", "$tag : disableAllNotification")
        // The listener is cleared first, then each handler is stopped.
        listener = null
        routineServiceHandler.stop()
        zalvoriaServiceHandler.stop()
        sensorServiceHandler.stop()

    }
}
