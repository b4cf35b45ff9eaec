package app.brushing;

import com.philips.cdp.ohc.connectivity.services.sonicareservice.HandleState;

/**
 * Leaves the connect-new-handle flow once the connector is ready: the new handle goes on like a
 * connected one, to charging, calibration or standby.
 */
class ReadyState extends BaseBrushState {

    ReadyState(SessionManager2 controller) {
        super(controller);
    }

    @Override
    void start() {
        if (controller.getHandleState() == HandleState.Charge) {
            controller.changeState(controller.getChargingState());
        } else if (controller.isDeviceUnavailable()) {
            controller.prepareWatson();
            controller.changeState(controller.getCalibrationState());
        } else {
            controller.changeState(controller.getStandByState());
        }
    }
}
