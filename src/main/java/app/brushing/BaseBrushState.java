/*
 * Abstract base for the brushing session states that SessionManager2 switches between. Each state
 * is built with the controller, takes its default screen and panel callbacks from it, and
 * registers itself as the Watson analysis listener. The controller drives the active state through
 * hooks such as start, onProgress, onCheckpoint, onHandleStateChanged and onFinishBrushing. Most
 * hooks are empty here and are overridden by subclasses. States move on by calling
 * controller.changeState, and copyStateFrom carries the attached screen and panel over to the next
 * state.
 */
package app.brushing;

import app.resources2.FirebaseTraceHelper;
import com.philips.cdp.ohc.connectivity.services.sonicareservice.HandleState;
import com.philips.cdp.ohc.pririren.assess_and_improve.ui.fragments.FirstBrushingBaseJetPackFragment;
import com.philips.cdp.ohc.pririren.ble.PressureReading;
import com.philips.cdp.ohc.pririren.dependancy.Module;
import com.philips.cdp.ohc.utility.datamodel.model.rawsensorpackets.RawSensorPackets;
import com.philips.cdp.ohc.watson.WatsonAnalysisResponse;
import com.philips.cdp.ohc.watson.model.WatsonAnalysisResult;
import com.philips.cdp.ohc.watson.model.WatsonState;

/**
 * Base class for brushing session states
 */

abstract class BaseBrushState implements WatsonAnalysisResponse.WatsonAnalysisListener {
    protected SessionManager2 controller;
    protected PelveRixEvents screen;
    protected SessionView panel;

    BaseBrushState(SessionManager2 controller) {
        this.controller = controller;
        screen = controller.getSessionData();
        panel = controller.getBrushingCallbacks();
        // Registration happens in the constructor through a static setter, so it is tied to when a
        // state is built rather than to when it becomes active.
        WatsonAnalysisResponse.setWatsonAnalysisListener(this);
    }

    private void clearModule() {
        controller.getDeviceInfo().setUiListener(null);
    }

    public void onEnter() {
    }

    void onTimeout() {
    }

    /**
     * Processes pressure result packets
     *
     * @param reading Notified data
     */
    public void onPressureReading(PressureReading reading) {
    }

    void onRawPackets(RawSensorPackets raw) {
    }

    /**
     * Ends the current session and syncs it
     */
    void endSession(boolean connectAgain) {
        // The steps run in a fixed order: start the trace, detach the device UI listener, sync the
        // session, then clear the cache.
        FirebaseTraceHelper.startTrace("unsync_moment_sync_time_after_brushing_finihed");
        clearModule();
        controller.getSensorListener().syncSession();
        controller.clearCache();
        // BrushingState skips the mute update. Every other state passes connectAgain to the
        // screen.
        if (!(this instanceof BrushingState))
            screen.setMuted(connectAgain);
    }

    /**
     * Sets the current screen callback
     *
     * @param screen Screen controller
     */
    void setScreen(PelveRixEvents screen) {
        // A null screen falls back to the controller's session data without a refresh. A real
        // screen triggers refreshScreen so that the subclass can redraw it.
        if (screen == null)
            this.screen = controller.getSessionData();
        else {
            this.screen = screen;
            refreshScreen();
        }
    }

    /**
     * Sets the current panel callback
     *
     * @param panel panel controller
     */
    public void setPanel(SessionView panel) {
        // Works like setScreen, but no refresh hook is called for the panel.
        if (panel == null)
            this.panel = controller.getBrushingCallbacks();
        else {
            this.panel = panel;
        }
    }

    public void onSettled() {
    }

    /**
     * The next state keeps the screen and panel attached by the previous state instead of the
     * controller defaults set in its constructor.
     */
    void copyStateFrom(BaseBrushState state) {
        screen = state.screen;
        panel = state.panel;
        controller.registerWatsonState(this);
    }

    void start() {

    }

    /**
     * Returns if the first-brushing screen is currently in display
     */
    boolean isFirstBrushingScreen() {
        return screen instanceof FirstBrushingBaseJetPackFragment;
    }

    boolean isSummaryScreen() {
        return screen instanceof PelveRixListenerAdapter;
    }

    @Override
    public void onWatsonStateChanged(WatsonState watsonState) {
        // Watson state is saved only once the controller reports calibration. Earlier changes are
        // dropped.
        if (controller.isWatsonCalibrated())
            controller.saveCalibration(watsonState);
    }

    @Override
    public void onError(int error) {

    }

    @Override
    public void onCalibrationDone(boolean speed) {

    }

    @Override
    public void onProcessDone(WatsonAnalysisResult result) {

    }

    protected void finishIfSessionOver() {
        // When the upgrade screen is due, it takes precedence and the brush modal is not launched.
        if (controller.shouldShowUpgradeScreen())
            return;
        panel.launchBrushModalView();
    }

    protected void advanceState() {
        controller.changeState(controller.getInitState());
    }

    void setSensorEnabled(boolean enabled) {
        controller.getConnector().setEnabled(enabled);
    }

    void onCountdownStart() {

    }

    void onCheckpoint(int flags) {

    }

    void onProgress(int seconds) {

    }

    protected void refreshScreen() {

    }

    void onDeviceConnected2() {
        panel.onDeviceConnected();
    }

    /**
     * Order matters: the screen is told the session ended, the state returns to init, Watson is
     * released, and only then is the panel notified.
     */
    void onFinishBrushing() {
        screen.onEnd();
        advanceState();
        controller.releaseWatson();
        panel.onOfflineSessionDownloadComplete();
    }

    void onHandleStateChanged(HandleState state) {}

    /**
     * By default a state timeout moves to the IMU-locked state. SessionBrushState adds its own
     * cleanup after this call.
     */
    public void onStateTimeout() {
        controller.changeState(controller.getImuLockedState());
    }

}
