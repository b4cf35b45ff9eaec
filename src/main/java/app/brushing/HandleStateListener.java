/*
 * Declares the callbacks for handle connection, state, sensor and session events. Implementers
 * must supply every abstract method. The default methods do nothing unless overridden.
 */
package app.brushing;

import com.philips.cdp.ohc.connectivity.services.sonicareservice.HandleState;
import com.philips.cdp.ohc.pririren.ble.PressureReading;
import com.philips.cdp.ohc.utility.datamodel.model.rawsensorpackets.RawSensorPackets;

public interface HandleStateListener {
    void onBleEvent(PressureReading eventType);

    void onConnected();

    void onDisconnected();

    /**
     * Receives each HandleState value such as Run or Charge.
     */
    void onHandleStateChanged(HandleState state);

    void onIntensityChanged(int intensity);

    void onModeChanged(int mode);

    void onScoreUpdate(int score);

    void onSessionIdChanged(int sessionId);

    void onTimeChanged(int time);

    void onProgressChanged(int progress);

    void onRawSensorData(RawSensorPackets packets);

    void onStartRequested();

    void onFinish();

    void onReset();

    // Requests that no connector raises; they are ignored unless overridden.
    default void onPause() {
    }

    default void onResume() {
    }

    default void onStop() {
    }

    default void onFirmwareUpdateAvailable() {
    }

    default void onInvalidCharger() {
    }

    default void onOfflineStoreComplete() {
    }
}
