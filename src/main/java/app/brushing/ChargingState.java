package app.brushing;

import com.philips.cdp.ohc.connectivity.services.sonicareservice.HandleState;

/**
 * The handle sits on its charger; brushing starts again only once it is taken off.
 */
class ChargingState extends BaseBrushState {

    ChargingState(SessionManager2 controller) {
        super(controller);
    }

    @Override
    void start() {
        screen.onDisconnected();
    }

    @Override
    void onHandleStateChanged(HandleState state) {
        // Leaving the charger returns to standby, which checks the new handle state itself.
        if (state != HandleState.Charge) {
            controller.changeState(controller.getStandByState());
        }
    }
}
