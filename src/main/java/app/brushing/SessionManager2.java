/*
 * Runs the brushing session state machine for a connected handle. Connector and ElviVik manager
 * events reach one listener, which updates shared fields such as handle state, mode, brushing time
 * and session id, then forwards each event to the current BaseBrushState. States are built lazily
 * and cached per kind. Each is seeded through copyStateFrom with the state being left, and entered
 * through changeState, which swaps currentState and calls start. The constructor ends with
 * resetStates, which builds the main-looper handler, the proxy listener, the connector and the
 * init state in that order. Live sensor data is also fed into the Watson analysis, and calibration
 * results are written to shared preferences.
 */
package app.brushing;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.philips.cdp.ohc.cbt.scanner.TalviRix;
import com.philips.cdp.ohc.connectivity.services.sonicareservice.HandleState;
import com.philips.cdp.ohc.pririren.WatsonHelper;
import com.philips.cdp.ohc.pririren.ble.DirectBLEConnector;
import com.philips.cdp.ohc.pririren.ble.HandleConnection;
import com.philips.cdp.ohc.pririren.ble.HandleService;
import com.philips.cdp.ohc.pririren.ble.PressureReading;
import com.philips.cdp.ohc.pririren.ble.SessionParseListener;
import com.philips.cdp.ohc.pririren.ble.PririrenBLEConnector;
import com.philips.cdp.ohc.pririren.data_extraction.manager.DataExtractionController;
import com.philips.cdp.ohc.pririren.sessionmanager.keepconnection.KeepAliveConnectionManager;
import com.philips.cdp.ohc.pririren.sessionmanager.keepconnection.KeepAliveConnectionManagerImpl;
import com.philips.cdp.ohc.pririren.utils.AppServices;
import com.philips.cdp.ohc.pririren.utils.ElviVikUtils;
import com.philips.cdp.ohc.pririren.utils.BrushingDurationHelper;
import com.philips.cdp.ohc.pririren.utils.PreferenceUtils;
import com.philips.cdp.ohc.pririren.utils.PririrenUtils;
import com.philips.cdp.ohc.pririren.utils.ProfileHelper;
import com.philips.cdp.ohc.pririren.views.pelverix.BrushMode;
import com.philips.cdp.ohc.utility.UtilityAppContext;
import com.philips.cdp.ohc.utility.datamodel.model.ApplicationCache;
import com.philips.cdp.ohc.utility.datamodel.model.brushheads.ElviVik;
import com.philips.cdp.ohc.utility.datamodel.model.rawsensorpackets.RawSensorPackets;
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper;
import com.philips.cdp.ohc.utility.helper.UtilityHelpers;
import com.philips.cdp.ohc.utility.log.PririrenLog;
import com.philips.cdp.ohc.watson.WatsonAnalysis;
import com.philips.cdp.ohc.watson.WatsonAnalysisResponse;
import com.philips.cdp.ohc.watson.model.GyroCompensationData;
import com.philips.cdp.ohc.watson.model.WatsonCorrectionModel;
import com.philips.cdp.ohc.watson.model.WatsonSensorData;
import com.philips.cdp.ohc.watson.model.WatsonState;

import zalvoria.ble.ScannerController;

import firmware.FirmwareUpdater;

import firmwareupgrade.UpgradeView;

import pelverix.report.PelveRixSession;

import pelverix.report.SessionReport;

import app.analytics.firebase.InvalidChargerStorage;

import session.cache.OnlineSessionDataUpdater;

public class SessionManager2 {
    /**
     * Handed to every connector built in initBleConnector and resetConnection.
     */
    private final ScannerController imuListener;

    /**
     * Fallback that sessionCallback returns to when setSessionCallback receives null, so
     * sessionCallback is never null once resetStates has run.
     */
    private DefaultUpgradeListener defaultSessionCallback;

    /**
     * -1 means no mode has been reported yet; onIntensityChanged replaces it, and
     * getHandleModeOrZero maps -1 to 0.
     */
    private int handleMode = -1;
    private HandleState handleState = HandleState.Off;
    /**
     * -1 means no session. It is reset on onDisconnected and replaced by onScoreUpdate.
     */
    private int sessionId = -1;

    private SessionReport brushSettings;

    /**
     * Stays null until resetStates builds it; resetConnection and reinitializeConnection release
     * the current connector before replacing it.
     */
    private PririrenBLEConnector bleConnector = null;
    private final DataExtractionController dataExtractionManager;
    private final Context context;

    private Handler handler;
    private HandleStateListener connectorListener;
    private final TalviRix scanner;
    private UpgradeListener sessionCallback;
    private PelveRixListenerAdapter sessionData;
    private EmptyBrushingCallbacks brushingCallbacks;
    /**
     * While true, live raw packets feed Watson only if the current state is a BrushingState; see
     * shouldFeedWatson.
     */
    private boolean processingOfflineImuData = false;
    private PelveRixSession sessionInfo;

    /**
     * Created together with the tongue care brushing state, so getTongueCareSession returns null
     * until getTongueCareBrushingState has run once.
     */
    private TongueCleanSessionHelper tongueCareSession;

    private BaseBrushState finishedState;

    private BaseBrushState initState;

    /**
     * Set through setLastStoredGyroCompensation and written to preferences by saveCalibration.
     */
    private int lastGyroCompensation;

    private ElviVikManager2 elviVikManager;

    private BaseBrushState connectNewHandleState;
    private boolean connected;
    private KeepAliveConnectionManager keepAliveManager;

    /**
     * Built in the constructor as a lambda that moves back to the init state through
     * restartInitState.
     */
    private DelayedInit delayedInit;
    private boolean appReset;

    public PelveRixSession getModeProvider() {
        return sessionInfo;
    }

    public boolean isStateReady() {
        // Asks the current state object, so the answer changes whenever changeState swaps
        // currentState.
        return currentState.isFirstBrushingScreen();
    }

    public PelveRixListenerAdapter getSessionData() {
        return sessionData;
    }

    public boolean isStateActive() {
        return currentState.isSummaryScreen();
    }

    public EmptyBrushingCallbacks getBrushingCallbacks() {
        return brushingCallbacks;
    }

    private BaseBrushState calibrationState;
    private BaseBrushState standByState;
    private BaseBrushState brushingState;
    private BaseBrushState pausedState;
    private BaseBrushState resumeState;

    private BaseBrushState chargingState;

    private BaseBrushState imuLockedState;

    private BaseBrushState firmwareUpdateState;

    private BaseBrushState touchupBrushingState;

    private BaseBrushState touchupPausedState;
    private BaseBrushState touchupResumeState;
    private BaseBrushState touchupInitState;
    private BaseBrushState touchupStandByState;
    private BaseBrushState interruptState;
    private BaseBrushState touchupInterruptState;

    private BaseBrushState tongueCareBrushingState;
    private BaseBrushState tongueCarePausedState;
    private BaseBrushState tongueCareStandByState;

    private BaseBrushState noBrushingState;
    /**
     * Target of every forwarded handle event; it is null only briefly inside resetStates, which is
     * why getInitState has a branch for null.
     */
    private BaseBrushState currentState;

    boolean isWatsonBusy() {
        // Busy here means an online calibration is still required for this context.
        return WatsonHelper.INSTANCE.isOnlineCalibrationRequired(context);
    }

    public boolean isDeviceUnavailable() {
        // Unavailable when no device is cached or the device is marked ignored; onBleEvent then
        // keeps pressure readings away from the current state.
        return UtilityAppContext.getApplicationCache().getDevice() == null || PreferenceUtils.isDeviceIgnored();
    }

    /**
     * Last value from onProgressChanged; the tongue care state measures elapsed time and remaining
     * time against it.
     */
    private int totalBrushingTime;

    private SessionReport createBrushSettings() {
        // Default report built with -1 and CLEAN mode, kept until setBrushSettings replaces it.
        SessionReport sessionReport = new SessionReport(-1);
        sessionReport.setBrushMode(BrushMode.Mode.CLEAN);
        return sessionReport;
    }

    public DelayedInit getDelayedInit() {
        return delayedInit;
    }

    private void restartInitState() {
        changeState(getInitState());
    }

    private void applyGyroCompensation(GyroCompensationData data) {
        WatsonHelper helper = WatsonHelper.INSTANCE;
        PririrenLog.d("SessionManager", "onGyroCompensationData called and isWatsonDestructing " + helper.isDestructing());
        WatsonAnalysis analysis = getWatsonAnalysis();
        // Gyro data is dropped when no analysis exists or the helper is destructing, so a post
        // still queued when releaseWatson runs adds nothing.
        if (analysis != null && !helper.isDestructing()) {
            analysis.addGyroSensorData(data);
        }
    }

    private void applyHandleMode(int mode) {
        // Calls handleStateListener directly rather than through the proxy, so handleMode and the
        // notifications update on whichever thread runs this; scheduleHandleMode runs it on the
        // main-looper handler.
        handleStateListener.onIntensityChanged(mode);
    }

    private void saveWatsonCorrectionModel() {
        WatsonCorrectionModel model = WatsonHelper.INSTANCE.getCorrectionModel(context);
        // Nothing is written when no correction model exists, so any earlier stored JSON stays in
        // place.
        if (model != null) {
            SharedPreferencesHelper.getInstance(context).brushingPreference.setWatsonCorrectionModel(new Gson().toJson(model));
        }
    }

    public FirmwareUpdater getDeviceInfo() {
        return bleConnector.getSessionStore();
    }

    private int brushingTime;

    public HandleConnection getConnector() {
        return bleConnector;
    }

    public HandleService getPririrenConnector() {
        // The cast throws ClassCastException if the connector built by initBleConnector or
        // resetConnection does not implement HandleService.
        return (HandleService) getConnector();
    }

    public void setStateFlag(boolean isImuStream) {
        currentState.setSensorEnabled(isImuStream);
    }

    public HandleState getHandleState() {
        return handleState;
    }

    public SessionManager2(Context context, ScannerController imuListener, TalviRix scanner, DataExtractionController dataExtractionManager) {
        // Field initializers, including handleStateListener and imuValue, run before this body;
        // the assignments below restate those defaults.
        this.delayedInit = () -> restartInitState();

        this.bleConnector = null;
        this.brushSettings = createBrushSettings();
        this.sessionId = -1;
        this.handleMode = -1;
        this.handleState = HandleState.Off;
        this.processingOfflineImuData = false;
        this.imuValue = -1;

        // These four must be assigned before resetStates, which uses context and imuListener to
        // build the connector and the ElviVik manager.
        this.context = context;
        this.imuListener = imuListener;
        this.scanner = scanner;
        this.dataExtractionManager = dataExtractionManager;

        resetStates();
    }

    /**
     * Every connector and ElviVik manager event arrives here through the HandlerProxy. Most
     * callbacks update shared fields before telling the current state, so a state that calls
     * getBrushingTime or getHandleState during the callback already sees the new value.
     */
    private final HandleStateListener handleStateListener = new HandleStateListener() {
        @Override
        public void onReset() {
            currentState.onCountdownStart();
            // The current state starts its countdown before the connector sends its session
            // update.
            bleConnector.notifySessionUpdate();
        }

        @Override
        public void onDisconnected() {
            PririrenLog.d("SessionManager", "onDeviceDisconnected ");
            // Handle state, brushing time and the connected flag are cleared before the state gets
            // onFinishBrushing; sessionId is reset only after notifySyncUpdate, so that
            // notification still sees the old id.
            handleState = HandleState.Off;
            brushingTime = 0;
            currentState.onFinishBrushing();
            sessionCallback.onUpgradeStateChanged(false);
            connected = false;

            bleConnector.notifySyncUpdate();
            sessionId = -1;
        }

        @Override
        public void onFinish() {
            currentState.onEnter();
        }

        @Override
        public void onTimeChanged(int time) {
            PririrenLog.i("BLE", "onBrushingTime:" + time);
            brushingTime = time;
            currentState.onProgress(brushingTime);
        }

        @Override
        public void onModeChanged(final int checkPoint) {
            currentState.onCheckpoint(checkPoint);
        }

        @Override
        public void onBleEvent(PressureReading reading) {
            // Pressure always reaches the sensor listener buffer; the current state gets it only
            // when isDeviceUnavailable is false.
            getSensorListener().addPressure(reading);
            if (!isDeviceUnavailable()) {
                currentState.onPressureReading(reading);
            }
        }

        @Override
        public void onRawSensorData(RawSensorPackets data) {

            // Without a cached device the packet is dropped completely: it is neither fed to
            // Watson nor passed to the state.
            if (UtilityAppContext.getApplicationCache().getDevice() == null) return;

            WatsonAnalysis analysis = getWatsonAnalysis();
            if (analysis != null && shouldFeedWatson()) {
                WatsonSensorData sensorData = data.getSensorData();
                // The packet's IMU temperature is copied into the sensor data before the analysis
                // receives it.
                sensorData.setTemperature(data.getImutemp());
                analysis.addSensorData(sensorData, 1);
            }

            // Packets reach the state unless the mode is DEEP_CLEAN on a connector without smart
            // brush head support; for example, DEEP_CLEAN with isSmartBHSupported false skips
            // onRawPackets, while CLEAN always forwards.
            if (bleConnector.isSmartBHSupported() ||
                    BrushMode.Mode.DEEP_CLEAN != getBrushMode()) {
                currentState.onRawPackets(data);
            }
        }

        private boolean shouldFeedWatson() {
            // Live data always feeds Watson when no offline IMU data is being processed; during
            // offline processing, only a BrushingState lets live packets through.
            return !processingOfflineImuData ||
                    currentState instanceof BrushingState;
        }

        @Override
        public void onSessionIdChanged(int imuValue) {
            // The reported value is kept in imuValue, which the tongue care state later passes to
            // initSession.
            SessionManager2.this.imuValue = imuValue;
        }

        @Override
        public void onIntensityChanged(int mode) {
            // The mode is stored before the callback and the connector are notified, so both see
            // the new value.
            handleMode = mode;
            sessionCallback.onUploadProgress();
            bleConnector.notifyProgressUpdate();
        }

        @Override
        public void onHandleStateChanged(final HandleState state) {
            // Handle state is stored first, then the extraction manager and the current state are
            // told, and the connector's sync update fires last.
            handleState = state;
            PririrenLog.i("HANDLE_STATE", currentState.getClass().getSimpleName() + ",  handle state: " + state.name());
            dataExtractionManager.onHandleState2(state);
            currentState.onHandleStateChanged(state);
            bleConnector.notifySyncUpdate();
        }

        @Override
        public void onStartRequested() {
            currentState.onStateTimeout();
        }

        @Override
        public void onInvalidCharger() {
            sessionCallback.onUpgradeFinished();
        }

        @Override
        public void onFirmwareUpdateAvailable() {
            // connected is set here rather than in onConnected, and onDisconnected clears it
            // again.
            connected = true;
            sessionCallback.onUpgradeCancelled();
        }

        @Override
        public void onOfflineStoreComplete() {
            // clearCache only asks the backend service to upload if ready; after that the callback
            // fires and the current state's panel is refreshed.
            clearCache();
            sessionCallback.onUpgradeStarted();
            currentState.panel.onRefresh();
        }

        @Override
        public void onProgressChanged(int progress) {
            PririrenLog.d("SessionManager", "Current Session State: " + currentState);
            // Analytics fire only on a real change during a known session. With sessionId 3 and
            // totalBrushingTime 120, progress 150 tracks the mode, while progress 120, or any
            // report while the total is still 0, does not.
            if (sessionId > -1 && totalBrushingTime > 0 && totalBrushingTime != progress) {
                BrushingAnalytics.trackBrushingMode(BrushingAnalytics.modeDisplayName(getBrushMode(), context));
            }
            totalBrushingTime = progress;
            sessionCallback.onUpgradeError();
            bleConnector.onHandleRoutineUpdated();
        }

        @Override
        public void onScoreUpdate(int session) {
            // Repeated reports of the same session do nothing. A new id is stored before the
            // state's onTimeout runs, so getBrushMode already derives the mode from it.
            if (sessionId != session) {
                sessionId = session;
                currentState.onTimeout();
                sessionCallback.onUpgradeError();
                bleConnector.onHandleRoutineUpdated();
            }
        }

        @Override
        public void onConnected() {
            PririrenLog.d("SessionManager", "onDeviceConnected ");
            currentState.onDeviceConnected2();
            sessionCallback.onUpgradeStateChanged(true);
            scanner.onReset();
        }
    };

    private void initBleConnector() {
        // The direct connector is chosen only when a device is cached and direct connection is
        // enabled in preferences; every other case gets the normal PririrenBLEConnector.
        if (hasDevice() &&
                PreferenceUtils.isDirectConnectionEnabled(context)) {
            bleConnector = new DirectBLEConnector(context, imuListener);
            PririrenLog.i("SessionManager", "Connector:Direct initBleConnector direct connection");
        } else {
            bleConnector = new PririrenBLEConnector(context, imuListener);
            PririrenLog.i("SessionManager", "Connector:Normal initBleConnector normal connection");
        }
        // Both connector kinds get the proxy listener, not handleStateListener itself.
        bleConnector.setDeviceListener(connectorListener);
    }

    private int imuValue = -1;

    public int getHandleModeOrZero() {
        // Maps the unset value -1 to 0; any reported mode passes through unchanged.
        return handleMode == -1 ? 0 : handleMode;
    }

    public void startConnector() {
        bleConnector.setReadyToDownload(true);
        bleConnector.setEnabled(true);
    }

    public int getHandleMode() {
        return handleMode;
    }

    protected void setStateEnabled(boolean isFinished) {
        currentState.endSession(isFinished);
    }

    public int getImuValue() {
        return imuValue;
    }

    void saveCalibration(final WatsonState watsonState) {
        // Returns without saving anything when no cache is available.
        ApplicationCache cache = AppServices.getCache(context);
        if (cache == null)
            return;

        // Gyro compensation is stored whenever the cache exists, even without a device; the
        // calibration data, correction model and version below need a device, because the data is
        // keyed by its id.
        SharedPreferencesHelper.getInstance(context).syncPreference.setLastStoredGyroCompensationData(lastGyroCompensation);
        if (cache.getDevice() != null) {
            SharedPreferencesHelper.getInstance(context).syncPreference.setCalibrationData(watsonState.getData(), cache.getDevice().getId());
            saveWatsonCorrectionModel();
            SharedPreferencesHelper.getInstance(context).syncPreference.setCalibrationVersion(watsonState.getVersion());
        }
    }

    OnlineSessionDataUpdater getSensorListener() {
        return AppServices.getSensorListener(context);
    }

    public void resetStates() {
        // Every cached state is cleared so each getter builds a fresh instance on next use;
        // tongueCareSession is replaced once the tongue care brushing state is rebuilt.
        initState = null;
        calibrationState = null;
        standByState = null;
        brushingState = null;
        pausedState = null;
        resumeState = null;
        chargingState = null;
        imuLockedState = null;
        firmwareUpdateState = null;
        touchupBrushingState = null;
        touchupPausedState = null;
        touchupResumeState = null;
        touchupInitState = null;
        touchupStandByState = null;
        interruptState = null;
        touchupInterruptState = null;
        tongueCareBrushingState = null;
        tongueCarePausedState = null;
        tongueCareStandByState = null;
        finishedState = null;
        noBrushingState = null;
        connectNewHandleState = null;

        // The handler and proxy must exist before initBleConnector and ElviVikManager2, because
        // both are handed connectorListener.
        handler = new Handler(Looper.getMainLooper());
        connectorListener = new HandlerProxy(handleStateListener, handler);

        initBleConnector();

        sessionData = new PelveRixListenerAdapter();
        brushingCallbacks = new EmptyBrushingCallbacks();

        // The default is also kept in its own field so setSessionCallback(null) can restore it.
        sessionCallback = defaultSessionCallback = new DefaultUpgradeListener();
        elviVikManager = new ElviVikManager2(context, this);
        elviVikManager.setListener(connectorListener);

        // currentState is cleared first so getInitState registers the new init state as the Watson
        // listener instead of copying from a state of the old set.
        currentState = null;
        currentState = getInitState();
    }

    public int getTotalBrushingTime() {
        return totalBrushingTime;
    }

    public void resetConnection() {
        PririrenLog.i("SessionManager", "Connector:Reset switch to normal connection");
        // Always switches to the normal connector, whatever the direct connection preference says;
        // the old connector is released first, and registerCallback is then called again on the
        // ElviVik manager.
        bleConnector.release(true);
        bleConnector = new PririrenBLEConnector(context, imuListener);

        bleConnector.setDeviceListener(connectorListener);

        elviVikManager.registerCallback();
    }

    public int getSessionIdValue() {
        return sessionId;
    }

    public void flushSensorListener() {
        getSensorListener().clearBuffers();
    }

    public int getBrushingCount() {
        // Counts seconds as reported by BrushDuration for this context, not the live brushingTime
        // field.
        return BrushDuration.getSessionSeconds(context);
    }

    public void stopConnector() {
        bleConnector.retryScan();
    }

    public SessionReport getBrushSettings() {
        return brushSettings;
    }

    public void resumeConnection() {
        // A ready connector skips init and goes straight to the stand-by state; otherwise the init
        // state runs again.
        if (bleConnector.isReady()) {
            changeState(getStandByState());
        } else {
            changeState(getInitState());
        }
    }

    BaseBrushState getBrushingState() {
        PririrenLog.d("smState", "State Brushing Entered");
        // Every state getter follows this pattern: build once and cache, then copy shared data
        // from the state being left. The getter only prepares the state; the state becomes current
        // only when passed to changeState, even though the log already says Entered.
        if (brushingState == null) {
            brushingState = new BrushingState(this);
        }
        brushingState.copyStateFrom(currentState);
        return brushingState;
    }

    public void startTouchupOrInit() {
        // A ready connector goes to the connect-new-handle state; otherwise the flow restarts from
        // init.
        if (bleConnector.isReady()) {
            changeState(getConnectNewHandleState());
        } else {
            changeState(getInitState());
        }
    }

    BaseBrushState getResumeState() {
        PririrenLog.d("smState", "State Resume Entered");
        if (resumeState == null) {
            resumeState = new ResumeBrushingState(this);
        }
        resumeState.copyStateFrom(currentState);
        return resumeState;
    }

    void clearCache() {
        AppServices.getBackendService(context).uploadIfReady();
    }

    BaseBrushState getCalibrationState() {
        PririrenLog.d("smState", "State Calibration Entered");
        if (calibrationState == null) {
            calibrationState = new CalibrationState(this);
        }
        calibrationState.copyStateFrom(currentState);
        return calibrationState;
    }

    public void setStateListener(PelveRixEvents isBrushing) {
        currentState.setScreen(isBrushing);
    }

    BaseBrushState getChargingState() {
        PririrenLog.d("smState", "State Charging Entered");
        if (chargingState == null) {
            chargingState = new ChargingState(this);
        }
        chargingState.copyStateFrom(currentState);
        return chargingState;
    }

    public void setSessionCallback(UpgradeListener callback) {
        if (callback == null) {
            sessionCallback = defaultSessionCallback;
        } else {
            sessionCallback = callback;
        }
    }

    BaseBrushState getConnectNewHandleState() {
        PririrenLog.d("smState", "State StateExitConnectNewHandle Entered");
        if (connectNewHandleState == null) {
            connectNewHandleState = new ReadyState(this);
        }
        connectNewHandleState.copyStateFrom(currentState);
        return connectNewHandleState;
    }

    public void setModeProvider(PelveRixSession provider) {
        this.sessionInfo = provider;
    }

    BaseBrushState getFinishedState() {
        PririrenLog.d("smState", "State Finished Entered");
        if (finishedState == null) {
            finishedState = new FinishedState(this);
        }
        finishedState.copyStateFrom(currentState);
        return finishedState;
    }

    public void startFirmwareUpdate(UpgradeView swVersionUpgradePanel) {
        // The cast holds because getFirmwareUpdateState only ever builds a FirmwareUpgradeState;
        // the panel is set before the state is started.
        FirmwareUpgradeState firmwareSession = (FirmwareUpgradeState) getFirmwareUpdateState();
        firmwareSession.setScreen(swVersionUpgradePanel);
        changeState(firmwareSession);
    }

    BaseBrushState getFirmwareUpdateState() {
        PririrenLog.d("smState", "State FirmWareUpdate Entered");
        if (firmwareUpdateState == null) {
            firmwareUpdateState = new FirmwareUpgradeState(this);
        }
        firmwareUpdateState.copyStateFrom(currentState);
        return firmwareUpdateState;
    }

    public void startNoBrushing() {
        changeState(getNoBrushingState());
    }

    BaseBrushState getImuLockedState() {
        PririrenLog.d("smState", "State ImuLocked Entered");
        if (imuLockedState == null) {
            imuLockedState = new ImuLockState(this);
        }
        imuLockedState.copyStateFrom(currentState);
        return imuLockedState;
    }

    public void setLastStoredGyroCompensation(int compensation) {
        lastGyroCompensation = compensation;
    }

    BaseBrushState getInitState() {
        PririrenLog.d("smState", "State init Entered");
        if (initState == null) {
            initState = new MandatoryFirmwareUpdateState(this);
        }
        // During resetStates currentState is null, so there is nothing to copy; the fresh init
        // state is registered as the Watson analysis listener instead.
        if (currentState != null) {
            initState.copyStateFrom(currentState);
        } else {
            registerWatsonState(initState);
        }
        return initState;
    }

    public void setProcessingOfflineImuData(final boolean offlineSessionImuData) {
        PririrenLog.i("IMU_READ", "setProcessingOfflineSessionImuData : " + offlineSessionImuData);
        this.processingOfflineImuData = offlineSessionImuData;
    }

    BaseBrushState getInterruptState() {
        PririrenLog.d("smState", "State Interrupt Entered");
        // Each call records an interrupt, even if the returned state is never passed to
        // changeState.
        InvalidChargerStorage.recordInterrupt(context);
        if (interruptState == null) {
            interruptState = new BrushingInterruptState(this);
        }
        interruptState.copyStateFrom(currentState);
        return interruptState;
    }

    public void setBrushSettings(SessionReport brushSettings) {
        this.brushSettings = brushSettings;
    }

    BaseBrushState getNoBrushingState() {
        PririrenLog.d("smState", "State NoBrushing Entered");
        if (noBrushingState == null) {
            noBrushingState = new NoBrushingState(this);
        }
        noBrushingState.copyStateFrom(currentState);
        return noBrushingState;
    }

    public void setHandleListener(SessionView view) {
        // Only the current state object receives the panel; the ElviVik manager is given the same
        // view.
        currentState.setPanel(view);
        elviVikManager.setSessionView(view);
    }

    BaseBrushState getPausedState() {
        PririrenLog.d("smState", "State Paused Entered");
        if (pausedState == null) {
            pausedState = new CountdownState(this);
        }
        pausedState.copyStateFrom(currentState);
        return pausedState;
    }

    public void registerWatsonListener() {
        PririrenLog.d("WatsonAnalysis", "--------- Session Manager -> setWatsonAnalysisListener ------: " + currentState);
        // Registers whichever state is current at call time; a later changeState does not update
        // the registration.
        WatsonAnalysisResponse.setWatsonAnalysisListener(currentState);
    }

    BaseBrushState getStandByState() {
        PririrenLog.d("smState", "State StandBy Entered");
        if (standByState == null) {
            standByState = new BrushingRoutineState(this);
        }
        standByState.copyStateFrom(currentState);
        return standByState;
    }

    void registerWatsonState(BaseBrushState state) {
        PririrenLog.d("WatsonAnalysis", "--------- Session Manager -> setWatsonAnalysisListener ------: " + state.getClass().getName());
        WatsonAnalysisResponse.setWatsonAnalysisListener(state);
    }

    BaseBrushState getTongueCareBrushingState() {
        PririrenLog.d("smState", "State TongueCare Brushing Entered");
        if (tongueCareBrushingState == null) {
            // The helper is created once together with the state and shared through
            // getTongueCareSession; after resetStates clears the state, the next call creates a
            // new helper too.
            tongueCareSession = new TongueCleanSessionHelper(context, this);
            tongueCareBrushingState = new TongueCareBrushingState(this);
        }
        tongueCareBrushingState.copyStateFrom(currentState);
        return tongueCareBrushingState;
    }

    BaseBrushState getTongueCarePausedState() {
        PririrenLog.d("smState", "State TongueCare Paused Entered");
        if (tongueCarePausedState == null) {
            tongueCarePausedState = new TongueCarePausedState(this);
        }
        tongueCarePausedState.copyStateFrom(currentState);
        return tongueCarePausedState;
    }

    public void pauseCurrentState() {
        currentState.onSettled();
    }

    BaseBrushState getTongueCareStandByState() {
        PririrenLog.d("smState", "State TongueCare StandBy Entered");
        if (tongueCareStandByState == null) {
            tongueCareStandByState = new TimedPauseState(this);
        }
        tongueCareStandByState.copyStateFrom(currentState);
        return tongueCareStandByState;
    }

    /**
     * Unlike resetConnection, this picks the connector type by preference; like it, the connector
     * in use is released before the new one is built.
     */
    public void reinitializeConnection() {
        bleConnector.release(true);
        initBleConnector();
        elviVikManager.registerCallback();
    }

    BaseBrushState getTouchupBrushingState() {
        PririrenLog.d("smState", "State Touchup Brushing Entered");
        if (touchupBrushingState == null) {
            touchupBrushingState = new TouchUpState(this);
        }
        touchupBrushingState.copyStateFrom(currentState);
        return touchupBrushingState;
    }

    void syncDeviceSettings() {
        // The lifetime sync is scheduled only when the connector reports smart brush head support.
        if (bleConnector.isSmartBHSupported()) {
            ElviVikUtils.scheduleLifeTimeSync(context, this);
        }
    }

    BaseBrushState getTouchupInitState() {
        PririrenLog.d("smState", "State Touchup Init Entered");
        if (touchupInitState == null) {
            touchupInitState = new IdleTimeoutState(this);
        }
        touchupInitState.copyStateFrom(currentState);
        return touchupInitState;
    }

    public void scheduleHandleMode(int audioModeOfLiveBrushing) {
        // The mode is applied 1000 ms later through the main-looper handler, which then calls
        // onIntensityChanged on the listener directly.
        Runnable runnable = () -> applyHandleMode(audioModeOfLiveBrushing);
        int BRUSH_MODE_UPDATE_DELAY = 1000;
        handler.postDelayed(runnable, BRUSH_MODE_UPDATE_DELAY);
    }

    public void postGyroCompensation(GyroCompensationData data) {
        Runnable runnable = () -> applyGyroCompensation(data);
        // Posted rather than run inline, so gyro data reaches Watson on the main looper, queued
        // behind work already posted there.
        handler.post(runnable);
    }

    BaseBrushState getTouchupInterruptState() {
        PririrenLog.d("smState", "State Touchup Interrupt Entered");
        if (touchupInterruptState == null) {
            touchupInterruptState = new InterruptRouteState(this);
        }
        touchupInterruptState.copyStateFrom(currentState);
        return touchupInterruptState;
    }

    void changeState(BaseBrushState nextState) {
        // No exit hook runs on the old state; the new state already holds what its getter copied
        // into it.
        currentState = nextState;
        currentState.start();
    }

    BaseBrushState getTouchupPausedState() {
        PririrenLog.d("smState", "State Touchup Paused Entered");
        if (touchupPausedState == null) {
            touchupPausedState = new ResumeTongueCareState(this);
        }
        touchupPausedState.copyStateFrom(currentState);
        return touchupPausedState;
    }

    BaseBrushState getTouchupResumeState() {
        PririrenLog.d("smState", "State Touchup Resume Entered");
        if (touchupResumeState == null) {
            touchupResumeState = new IdleState(this);
        }
        touchupResumeState.copyStateFrom(currentState);
        return touchupResumeState;
    }

    BaseBrushState getTouchupStandByState() {
        PririrenLog.d("smState", "State Touchup StandBy Entered");
        if (touchupStandByState == null) {
            touchupStandByState = new StandbyState(this);
        }
        touchupStandByState.copyStateFrom(currentState);
        return touchupStandByState;
    }

    public int getBrushingProgress() {
        return BrushingDurationHelper.getBrushingDuration(context, getBrushMode());
    }

    public TongueCleanSessionHelper getTongueCareSession() {
        return tongueCareSession;
    }

    public boolean isFirmwareStateActive() {
        // Identity check against the cached firmware state; outside that state the method returns
        // true, and inside it the answer comes from endIncompleteSession.
        if (currentState == firmwareUpdateState) {
            return ((FirmwareUpgradeState) firmwareUpdateState).endIncompleteSession();
        }
        return true; //It can be anything except Firmware state
    }

    int getModeValue() {
        // sessionInfo starts null, so setModeProvider must have run first; the session seconds
        // from getBrushingCount go to multiplyBySegmentCount.
        return sessionInfo.multiplyBySegmentCount(getBrushingCount());
    }

    WatsonAnalysis getWatsonAnalysis() {
        return WatsonHelper.INSTANCE.getWatsonAnalysis(context);
    }

    public String getWatsonVersion() {
        // Stays null when no Watson analysis exists.
        String watsonVersion = null;
        WatsonAnalysis watsonAnalysis = getWatsonAnalysis();
        if (watsonAnalysis != null) {
            watsonVersion = watsonAnalysis.getVersion();
            PririrenLog.d("SessionManager", "Watson Version: " + watsonVersion);
        }
        return watsonVersion;
    }

    void clearSessionCache() {
        ProfileHelper.pushActiveElviVik(context);
    }

    void prepareWatson() {
        // Calls getWatsonAnalysis only for its side effect; the returned analysis is discarded.
        WatsonHelper.INSTANCE.getWatsonAnalysis(context);
    }

    void releaseWatson() {
        WatsonHelper.INSTANCE.destruct();
    }

    public boolean isBrushingStateActive() {
        // True only for these five state types; FinishedState, ChargingState, CalibrationState and
        // the other states count as inactive.
        return currentState instanceof BrushingState
                || currentState instanceof CountdownState
                || currentState instanceof TongueCareBrushingState
                || currentState instanceof TimedPauseState
                || currentState instanceof IdleTimeoutState;
    }

    ElviVik getActiveElviVik() {
        return AppServices.getCache(context).getActiveElviVik();
    }

    public boolean isWatsonCalibrated() {
        WatsonAnalysis watsonAnalysis = getWatsonAnalysis();
        // isCalibrated returns a number here: any value above 0 counts as calibrated, and a
        // missing analysis counts as not calibrated.
        return watsonAnalysis != null && watsonAnalysis.isCalibrated() > 0;
    }

    public SessionParseListener getBleState() {
        return bleConnector.getConfigurationClient();
    }

    public boolean hasDevice() {
        return UtilityAppContext.getApplicationCache().getDevice() != null;
    }

    public BrushMode.Mode getBrushMode() {
        SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance(context);
        // Xian handles take the mode from the stored routine id, with -1 when none is stored;
        // other handles derive it from sessionId, which is -1 when no session is active.
        if (UtilityHelpers.isCurrentDeviceXian()) {
            int currentRoutineId = sharedPreferencesHelper.devicePreference.getXianHandleRoutineId(-1);
            return PririrenUtils.getBrushModeForRoutine(currentRoutineId);
        } else {
            return PririrenUtils.getRoutineBrushMode(sessionId);
        }
    }

    public boolean isConnectorIdle() {
        // Idle means offline sync is not enabled on the connector.
        return !bleConnector.isOfflineSyncEnabled();
    }

    public int getBrushingTime() {
        return brushingTime;
    }

    /**
     * Set by a full app reset (logout and data wipe).
     */
    public void setAppReset(boolean appReset) {
        this.appReset = appReset;
    }

    public boolean shouldShowUpgradeScreen() {
        SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance(context);
        return sharedPreferencesHelper.generalPreference.isShowProgReportAppUpgradeScreen();
    }

    public KeepAliveConnectionManager getKeepAliveManager() {
        // Built lazily on first call with the default coroutine dispatcher; resetStates does not
        // clear it, so one instance lasts for the life of this manager.
        if (keepAliveManager == null) {
            keepAliveManager = new KeepAliveConnectionManagerImpl(context, kotlinx.coroutines.Dispatchers.getDefault());
        }
        return keepAliveManager;
    }
}
