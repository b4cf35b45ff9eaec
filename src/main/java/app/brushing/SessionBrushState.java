/*
 * Base for states that record a session. initSession first starts a sensor session with a given
 * id, then asks the handle for its current id asynchronously and stores the answer through
 * updateSessionId. endIncompleteSession decides whether an interrupted session is long enough to
 * keep: if so it processes and syncs it, and if not it discards the buffers and asks the screen to
 * retry. The main-thread handler runs the buffer callback's work on the UI thread.
 */
package app.brushing;

import android.os.Handler;
import android.os.Looper;

import com.philips.cdp.ohc.pririren.utils.CrashLogger;
import com.philips.cdp.ohc.utility.log.PririrenLog;

import callbacks.ResultCallback;
import session.cache.OnlineSessionDataUpdater;

/**
 * Base class for recording brush sessions
 */

abstract class SessionBrushState extends BaseBrushState {
    protected Handler handler;
    int sessionId;
    protected int elapsed;
    /**
     * The buffer listener runs after the sensor listener processes the session, and it posts
     * disabling of the state to the main thread.
     */
    OnlineSessionDataUpdater.BufferListener sessionIdCallback = this::scheduleSessionActivation;

    SessionBrushState(SessionManager2 controller) {
        super(controller);
        this.handler = new Handler(Looper.getMainLooper());
    }

    static void applySessionId(SessionBrushState state, int sessionId) {
        state.updateSessionId(sessionId);
    }

    private void requestCurrentSessionId() {
        CrashLogger.logKeyValue("sessiondbhelper_line_64", "SessionStoreHelper:getCurrentSessionIdFromHandle()");
        PririrenLog.i("SessionManager","Get current session id from BLE is initiated .. ");
        ResultCallback<Integer> getCurrentSessionIdFromHandleCallback = new ResultCallback<Integer>() {
            @Override
            public void onError(int errCode, String errRemarks) {
                // On error only a log line is written, and sessionId keeps the value set by
                // initSession.
                PririrenLog.i("BLE","onError:"+errRemarks);
            }

            @Override
            public void onResult(Integer sessionId) {
                CrashLogger.logKeyValue("sessiondbhelper_line_64", "SessionStoreHelper:handler.post->onSessionIdRead()");
                applySessionId(SessionBrushState.this, sessionId);
            }
        };
        controller.getPririrenConnector().requestSessionId(getCurrentSessionIdFromHandleCallback);
    }

    private boolean isSessionLimitReached() {
        // For example, a brushing time of 9 is short and discarded, while 10 is kept.
        return controller.getBrushingTime() >= 10;
    }

    private void setSessionInactive() {
        controller.setStateEnabled(false);
    }

    private void scheduleSessionActivation() {
        handler.post(this::setSessionInactive);
    }

    private void updateSessionId(int sessionId) {
        PririrenLog.i("SessionStoreHelper","onSessionIdReadComplete update session ID : " + sessionId);
        this.sessionId = sessionId;
        saveSessionProgress(sessionId);
    }

    protected int getElapsed() {
        return elapsed;
    }

    /**
     * Handles a session that ended before completion
     */
    protected void endIncompleteSession() {
        if (isSessionLimitReached()) {
            // The listener is installed before processing so that the state is disabled once
            // processing completes.
            controller.getSensorListener().setBufferListener(sessionIdCallback);
            CrashLogger.logKeyValue("sessiondbhelper_line_64", "SessionStoreHelper:handleIncompleteSessionEnd()");
            controller.getSensorListener().processCurrentSession2(controller.getBrushingTime());
            finishSession();
        } else {
            // Touch-up sessions re-enable the state and sync settings even when short. All short
            // sessions then clear their buffers and ask for a retry.
            if (isTouchUpMode()) {
                controller.setStateEnabled(true);
                finishSession();
            }
            screen.onDisconnected();
            controller.getSensorListener().clearBuffers();
            screen.onRetry();
        }
    }

    void initSession(int sessionId) {
        PririrenLog.i("SessionStoreHelper","initSessionInfo with session ID : " + sessionId);
        // The given id is used right away, and the handle's reply later overwrites it through
        // applySessionId.
        onSessionIdRead2(sessionId);
        requestCurrentSessionId();
    }

    protected boolean isTouchUpMode() {
        return false;
    }

    /**
     * Stores the session ID read from the handle
     */
    protected void onSessionIdRead2(int sessionId) {
        CrashLogger.logKeyValue("sessiondbhelper_line_64", "SessionStoreHelper:onSessionIdRead()");
        this.sessionId = sessionId;
        updateCurrentSession();
    }

    void finishSession() {
        controller.syncDeviceSettings();
    }

    protected void updateCurrentSession() {
        CrashLogger.logKeyValue("sessiondbhelper_line_64", "SessionStoreHelper:updateCurrentSessionId():" + controller.getSensorListener());
        controller.getSensorListener().startSession(sessionId, isTouchUpMode());
    }

    protected void saveSessionProgress(int sessionId) {
        controller.getSensorListener().setSessionId(sessionId);
    }

    @Override
    public void onStateTimeout() {
        // The parent switches to the IMU-locked state first. This state's screen still receives
        // the disconnect and its buffers are still cleared.
        super.onStateTimeout();
        screen.onDisconnected();
        controller.getSensorListener().clearBuffers();
    }
}
