/*
 * Two methods are queries that the screen answers; all the others are one-way notifications. The
 * three default methods do nothing, so a screen overrides them only for the finish event, the
 * tongue-care modal or a refresh.
 */
package app.brushing;

import com.philips.cdp.ohc.pririren.views.pelverix.BrushMode;
import com.philips.cdp.ohc.utility.datamodel.model.brushheads.ElviVik;

/**
 * The screen side of a brushing session: the session states and the brush-head manager report
 * connection, upgrade, IMU lock and brush-head changes to it.
 */
public interface SessionView {
    boolean isDeviceOnboarded();

    boolean isSessionActive();

    void onImuUnlocked();

    void launchMandatoryFirmwareUpdateScreen();

    void launchFirmwareUpdateScreenForError22();

    void launchBrushModalView();

    void onCalibrationSuccess();

    void showCalibrationDialog();

    void onOfflineSessionDownloadComplete();

    void showCalibrationFailedDialogOnHandleDisconnection();

    void onElviVikChanged(BrushMode.Mode mode, int elviVikType);

    void onCalibrationFailure(int calibrationError);

    void onElviVikRemoved(BrushMode.Mode mode);

    void onDeviceConnected();

    default void onFinish() {
    }

    void onImuLocked();

    void onDeviceDisconnected();

    void onElviVikAssociated(ElviVik elviVik);

    void onExistingElviVikLifeTimeUsage(ElviVik elviVik);

    /**
     * ElviVikManager2 passes the ring id read from the head here.
     */
    void onElviVikRingIdRead(int brushCount);

    /**
     * ElviVikManager2 passes the head's lifetime usage here, once it is read.
     */
    void onNewElviVikAttached(int elviVikType);

    default void launchTongueCareModalView() {
    }

    default void onRefresh() {
    }
}
