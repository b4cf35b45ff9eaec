package app.brushing;

import com.philips.cdp.ohc.connectivity.services.sonicareservice.HandleState;
import com.philips.cdp.ohc.utility.log.PririrenLog;

/**
 * Runs the online Watson calibration before the first brushing; entered when the controller
 * reports calibration as required.
 */
class CalibrationState extends BaseBrushState {

    CalibrationState(SessionManager2 controller) {
        super(controller);
    }

    @Override
    void start() {
        // The sensor stream feeds the calibration, so the connector is made active.
        controller.prepareWatson();
        controller.getConnector().setActive(true);
    }

    @Override
    public void onCalibrationDone(boolean speed) {
        PririrenLog.i("WatsonAnalysis", "Calibration done, speed: " + speed);
        screen.onCalibrationDone();
        controller.changeState(controller.getStandByState());
    }

    @Override
    void onHandleStateChanged(HandleState state) {
        if (state == HandleState.Charge) {
            controller.changeState(controller.getChargingState());
        }
    }
}
