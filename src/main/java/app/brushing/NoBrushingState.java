/*
 * Defines a state for when no brushing takes place: start asks the connector for a connection when
 * the controller has no device, and advanceState only logs.
 */
package app.brushing;

import com.philips.cdp.ohc.utility.log.PririrenLog;

public class NoBrushingState extends BaseBrushState {
    NoBrushingState(SessionManager2 manager) {
        super(manager);
    }

    @Override
    protected void advanceState() {
        PririrenLog.d("StateNoBrushing", "moveToStateInitOnDeviceDisconnected");
    }

    @Override
    void start() {
        super.start();
        if (!controller.hasDevice()) {
            controller.getConnector().requestConnection("Connect new handle", false);
        }
    }
}
