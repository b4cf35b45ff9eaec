/*
 * Presents three service handlers as one HandleController by passing each call on to all of them.
 * setHandleCallback registers the same listener on every handler, so events from any of them reach
 * one callback. stop shuts the handlers down in the order zalvoria, routine status, sensor.
 */
package condor.services

import com.philips.cdp.ohc.condor.services.routinestatus.CondorRoutineStatusServiceHandler
import com.philips.cdp.ohc.condor.services.sensordata.CondorSensorServiceHandler
import com.philips.cdp.ohc.condor.services.zalvoria.CondorZalvoriaServiceHandler
import app.handle2.HandleCallback
import app.handle2.HandleController

class CondorServicesAggregator(
    private val zalvoriaServiceHandler: CondorZalvoriaServiceHandler,
    private val routineServiceHandler: CondorRoutineStatusServiceHandler,
    private val sensorServiceHandler: CondorSensorServiceHandler
) : HandleController {

    override fun setHandleCallback(listener: HandleCallback) {
        // Callbacks are set sensor first, the reverse of the order stop uses.
        sensorServiceHandler.setHandleCallback(listener)
        routineServiceHandler.setHandleCallback(listener)
        zalvoriaServiceHandler.setHandleCallback(listener)
    }

    override fun stop() {
        zalvoriaServiceHandler.stop()
        routineServiceHandler.stop()
        sensorServiceHandler.stop()
    }
}
