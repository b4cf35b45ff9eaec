/*
 * Each method wraps its call in a Runnable, posts it to the handler and returns at once; the
 * listener runs later on the thread of the handler's looper. A Handler runs its messages in
 * posting order, so callbacks posted from one thread reach the listener in that order.
 */
package app.brushing;

import android.os.Handler;

import com.philips.cdp.ohc.connectivity.services.sonicareservice.HandleState;
import com.philips.cdp.ohc.pririren.ble.PressureReading;
import com.philips.cdp.ohc.utility.datamodel.model.rawsensorpackets.RawSensorPackets;

/**
 * Hands every connector callback to the listener on the handler's thread, in the order they
 * arrive.
 */
class HandlerProxy implements HandleStateListener {
    /**
     * Called only from posted messages, never inline from the caller.
     */
    private final HandleStateListener listener;
    /**
     * If its looper has quit, post returns false and the callback is dropped.
     */
    private final Handler handler;

    HandlerProxy(HandleStateListener listener, Handler handler) {
        this.listener = listener;
        this.handler = handler;
    }

    @Override
    public void onBleEvent(PressureReading eventType) {
        // The reading object is captured, not copied, so the listener sees it as it is when the
        // message runs.
        handler.post(() -> listener.onBleEvent(eventType));
    }

    @Override
    public void onConnected() {
        // The method reference takes listener now; the call happens when the looper reaches the
        // message.
        handler.post(listener::onConnected);
    }

    @Override
    public void onDisconnected() {
        handler.post(listener::onDisconnected);
    }

    @Override
    public void onHandleStateChanged(HandleState state) {
        // A state change queued behind a connect callback reaches the listener after it, because
        // the handler keeps post order.
        handler.post(() -> listener.onHandleStateChanged(state));
    }

    @Override
    public void onIntensityChanged(int intensity) {
        handler.post(() -> listener.onIntensityChanged(intensity));
    }

    @Override
    public void onModeChanged(int mode) {
        handler.post(() -> listener.onModeChanged(mode));
    }

    @Override
    public void onScoreUpdate(int score) {
        handler.post(() -> listener.onScoreUpdate(score));
    }

    @Override
    public void onSessionIdChanged(int sessionId) {
        handler.post(() -> listener.onSessionIdChanged(sessionId));
    }

    @Override
    public void onTimeChanged(int time) {
        handler.post(() -> listener.onTimeChanged(time));
    }

    @Override
    public void onProgressChanged(int progress) {
        handler.post(() -> listener.onProgressChanged(progress));
    }

    @Override
    public void onRawSensorData(RawSensorPackets packets) {
        // Each packet batch becomes its own message, queued behind any earlier callbacks.
        handler.post(() -> listener.onRawSensorData(packets));
    }

    @Override
    public void onStartRequested() {
        handler.post(listener::onStartRequested);
    }

    @Override
    public void onPause() {
        handler.post(listener::onPause);
    }

    @Override
    public void onResume() {
        handler.post(listener::onResume);
    }

    @Override
    public void onFinish() {
        handler.post(listener::onFinish);
    }

    @Override
    public void onStop() {
        handler.post(listener::onStop);
    }

    @Override
    public void onReset() {
        handler.post(listener::onReset);
    }

    @Override
    public void onFirmwareUpdateAvailable() {
        handler.post(listener::onFirmwareUpdateAvailable);
    }

    @Override
    public void onInvalidCharger() {
        handler.post(listener::onInvalidCharger);
    }

    @Override
    public void onOfflineStoreComplete() {
        handler.post(listener::onOfflineStoreComplete);
    }
}
