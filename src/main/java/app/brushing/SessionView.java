package app.brushing;

import com.philips.cdp.ohc.pririren.views.pelverix.BrushMode;
import com.philips.cdp.ohc.utility.datamodel.model.brushheads.ElviVik;

/**
 * The screen side of a brushing session: the session states and the brush-head manager report
 * connection, upgrade, IMU lock and brush-head changes to it.
 */
public interface SessionView {
    boolean isReady();

    boolean isConnected();

    void onShow();

    void launchMandatoryFirmwareUpdateScreen();

    void onHide();

    void onStart2();

    void onResume3();

    void onPause2();

    void onStop2();

    void onReset();

    void onModeAndTime(BrushMode.Mode mode, int timeInSeconds);

    void onProgress(int index);

    void onModeChanged(BrushMode.Mode mode);

    void onDone();

    void onFinish();

    void onEvent();

    void onDisconnect();

    void onElviVikAttached(ElviVik elviVik);

    void onElviVikUpdate(ElviVik elviVik);

    void onRingId(int ringId);

    void onLifeTime(int time);

    default void launchTongueCareModalView() {
    }

    default void onRefresh() {
    }
}
