/*
 * Gates device connection behind a mandatory firmware update. When the device connects, an active
 * session gets the error-22 update screen. An onboarded device first has its battery checked: a
 * low battery continues normally, and anything else launches the update screen. With neither
 * condition, the state goes straight to proceedDeviceConnection.
 */
package app.brushing;

import com.philips.cdp.ohc.connectivity.services.sonicareservice.HandleState;
import com.philips.cdp.ohc.pririren.utils.FirmwareUpgradeNotifier;
import com.philips.cdp.ohc.utility.log.PririrenLog;

class MandatoryFirmwareUpdateState extends BaseBrushState {

    MandatoryFirmwareUpdateState(SessionManager2 controller) {
        super(controller);
    }

    /**
     * Returns true when it has taken over, either by launching a screen or by sending a battery
     * request whose reply decides the next step.
     */
    private boolean checkForFirmwareUpdate()
    {
        PririrenLog.i("MANDATORY_FIRMWARE_UPDATE", "checkForFirmwareUpdate");
        if (panel.isSessionActive())
        {
            panel.launchFirmwareUpdateScreenForError22();
            return true;
        }
        else if (panel.isDeviceOnboarded())
        {
            controller.getPririrenConnector().requestBatteryLevel(this::onBatteryLevel);
            return true;
        }
        return false;
    }

    private void onBatteryLevel(int level)
    {
        // A low battery skips the update screen and continues as if no update were required.
        if (FirmwareUpgradeNotifier.isBatteryLow(level))
        {
            PririrenLog.i("MANDATORY_FIRMWARE_UPDATE", "BatteryLevelLow: proceedDeviceConnection()");
            proceedDeviceConnection();
        }
        else
        {
            PririrenLog.i("MANDATORY_FIRMWARE_UPDATE", "launchMandatoryFirmwareUpdateScreen");
            panel.launchMandatoryFirmwareUpdateScreen();
        }
    }

    private void proceedDeviceConnection()
    {
        PririrenLog.i("MANDATORY_FIRMWARE_UPDATE", "proceedDeviceConnection");
        // Reference comparison: the session is finished only when the screen is the controller's
        // session data object itself.
        if (screen == controller.getSessionData()) {
            finishIfSessionOver();
        }
        if (controller.isDeviceUnavailable())
            controller.prepareWatson();
        // While charging, the controller goes to the charging state without calling
        // screen.onReady.
        if (controller.getHandleState() == HandleState.Charge){
            controller.changeState(controller.getChargingState());
        }
        else
        {
            screen.onReady();
            // Calibration when the device is unavailable, with Watson already prepared above.
            // Otherwise standby.
            if (controller.isDeviceUnavailable()) {
                controller.changeState(controller.getCalibrationState());
            }
            else {
                controller.changeState(controller.getStandByState());
            }
        }
    }


    @Override
    void start() {
        screen.onBegin();
    }

    @Override
    protected void refreshScreen() {
        screen.onBegin();
    }

    @Override
    void onDeviceConnected2() {
        super.onDeviceConnected2();
        if (!checkForFirmwareUpdate())
            proceedDeviceConnection();
    }
}
