package app.brushing;

import com.philips.cdp.ohc.connectivity.services.sonicareservice.HandleState;

/**
 * Waits after a completed touch-up: running the handle again starts from the normal standby,
 * charging goes to the charging state.
 */
class StandbyState extends BaseBrushState {

    StandbyState(SessionManager2 controller) {
        super(controller);
    }

    @Override
    void start() {
        controller.getConnector().setActive(true);
    }

    @Override
    void onHandleStateChanged(HandleState state) {
        if (state == HandleState.Run) {
            controller.changeState(controller.getStandByState());
        } else if (state == HandleState.Charge) {
            controller.changeState(controller.getChargingState());
        }
    }
}
