/*
 * A SessionView in which every callback has an empty body, so calling any of them changes nothing
 * and shows nothing.
 */
package app.brushing;

import com.philips.cdp.ohc.pririren.views.pelverix.BrushMode;
import com.philips.cdp.ohc.utility.datamodel.model.brushheads.ElviVik;

/**
 * A SessionView that does nothing. isDeviceOnboarded and isSessionActive always return false, so checks against
 * it take their not-ready branches.
 */
public class EmptyBrushingCallbacks implements SessionView
{
    @Override
    public boolean isDeviceOnboarded()
    {
        // Used by MandatoryFirmwareUpdateState.checkForFirmwareUpdate, this makes it return false,
        // so that state goes straight to proceedDeviceConnection.
        return false;
    }

    @Override
    public boolean isSessionActive()
    {
        return false;
    }

    /**
     * IMU lock and unlock notifications are dropped.
     */
    @Override
    public void onImuUnlocked()
    {
    }

    /**
     * Firmware update screen requests open nothing, so a state that hands off to these calls stays
     * where it is.
     */
    @Override
    public void launchMandatoryFirmwareUpdateScreen()
    {
    }

    @Override
    public void launchFirmwareUpdateScreenForError22()
    {
    }

    @Override
    public void launchBrushModalView()
    {

    }

    @Override
    public void onCalibrationSuccess()
    {

    }

    @Override
    public void showCalibrationDialog()
    {

    }

    @Override
    public void onOfflineSessionDownloadComplete()
    {

    }

    @Override
    public void showCalibrationFailedDialogOnHandleDisconnection()
    {
    }

    /**
     * Brush-head events ignore their mode, type, count and brush-head arguments.
     */
    @Override
    public void onElviVikChanged(BrushMode.Mode mode, int elviVikType)
    {

    }

    @Override
    public void onCalibrationFailure(int calibrationError)
    {
    }

    @Override
    public void onElviVikRemoved(BrushMode.Mode mode)
    {
    }

    /**
     * Connection changes and onFinish are ignored as well.
     */
    @Override
    public void onDeviceConnected()
    {
    }

    @Override
    public void onFinish()
    {

    }

    @Override
    public void onImuLocked()
    {

    }

    @Override
    public void onDeviceDisconnected()
    {
    }

    @Override
    public void onElviVikAssociated(ElviVik elviVik)
    {
    }

    @Override
    public void onExistingElviVikLifeTimeUsage(ElviVik elviVik)
    {
    }

    @Override
    public void onElviVikRingIdRead(int brushCount)
    {
    }

    @Override
    public void onNewElviVikAttached(int elviVikType)
    {
    }
}
