/*
 * Talks to a BLE session storage service through the shine library. It reads session ids, writes
 * the session type, requested session and control bytes, and turns notifications into calls on one
 * SessionDataCallback. Notifications on the requested-session characteristic go out as raw data,
 * those on the session data characteristic are routed by the type last passed to writeSessionType,
 * and those on the control characteristic become state changes. So writeSessionType should run
 * before typed data arrives, and setDataCallback before enableNotifications, or data is dropped.
 */
package com.philips.cdp.ohc.libshineplugintuscany.services;

import android.util.Log;

import com.philips.pins.shinelib.SHNCharacteristic;
import com.philips.pins.shinelib.SHNCharacteristic.SHNCharacteristicChangedListener;
import com.philips.pins.shinelib.SHNCommandResultReporter;
import com.philips.pins.shinelib.SHNResult;
import com.philips.pins.shinelib.SHNResultListener;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import util.ReporterFactory;
import util.SessionBytes;

public class SessionStorageService extends BaseService {

    static final UUID sessionIdUuid = UUID.fromString("477ea600-a260-11e4-ae37-0002a5d540d0");
    static final UUID sessionTypeUuid = UUID.fromString("477ea600-a260-11e4-ae37-0002a5d540D5");
    static final UUID requestedSessionUuid = UUID.fromString("477ea600-a260-11e4-ae37-0002a5d540E0");
    static final UUID sessionControlUuid = UUID.fromString("477ea600-a260-11e4-ae37-0002a5d54110");
    static final UUID sessionDataUuid = UUID.fromString("477ea600-a260-11e4-ae37-0002a5d54100");
    static final UUID latestSessionIdUuid = UUID.fromString("477ea600-a260-11e4-ae37-0002a5d540d2");

    private static final UUID serviceUuid = UUID.fromString("477ea600-a260-11e4-ae37-0002a5d50004");
    /**
     * All six characteristic UUIDs above are in this set, which the constructor passes to the base
     * class along with serviceUuid.
     */
    private static final Set<UUID> serviceCharacteristics = new HashSet<UUID>(Arrays.asList(
            sessionIdUuid,
            sessionTypeUuid,
            requestedSessionUuid,
            sessionControlUuid,
            sessionDataUuid,
            latestSessionIdUuid));


    /**
     * Each constant's ordinal is the byte writeSessionType sends, so ROUTINE_SESSION is 0,
     * PRESSURE 1 and UNDEFINED 9; reordering or inserting constants changes what the device
     * receives.
     */
    public enum SessionType {

        ROUTINE_SESSION,
        PRESSURE,
        TEMP,
        ACC_GYRO,
        BRUSH_ID,
        BRUSH_HEAD_REPLACEMENT_DATA,
        GYRO_COMPENSATION_DATA,
        DIAGNOSTICS,
        SESSION_SUMMARY,
        UNDEFINED;

    }

    /* Interface declarations*/
    public interface SessionIdCallback {
        void onSessionIdRead(short sessionId, SHNResult result);
    }

    public interface LatestSessionIdCallback {
        void onSessionIdRead(short sessionId, SHNResult result);
    }

    public interface SessionDataCallback {
        void onStateChanged(int handleState);

        void onRawData(byte[] data);

        void onGyroCompensationData(byte[] data);

        void onPressureData(byte[] data);

        void onAccGyroData(byte[] data);

        void onElviVikReplacementData(byte[] data);

        void onRoutineSessionData(byte[] data);

        void onSessionSummaryData(byte[] data);

        void onBrushIdData(byte[] data);

    }

    /* listener declarations*/
    private SHNCharacteristicChangedListener sessionCountListener = new SHNCharacteristicChangedListener() {
        @Override
        public void onCharacteristicChanged(SHNCharacteristic shnCharacteristic, byte[] bytes) {
            // a zero command code moves on to the next stored session
            if (SessionBytes.toCommandCode(bytes) == 0 && sessionIndex < sessionCount) {
                // With sessionIndex 2 and sessionCount 5, the index becomes 3 and session 3 is
                // requested; at the initial -1 and -1 the check fails and nothing is sent. The
                // index is compared before it is increased, so it can reach sessionCount itself.
                ++sessionIndex;
                // The write result is ignored, so a failed request is not retried here.
                requestSession(sessionIndex, new SHNResultListener() {
                    @Override
                    public void onActionCompleted(SHNResult shnResult) {
                    }
                });
            }
        }
    };

    /**
     * Set by writeSessionType as soon as it is called, before the device confirms the write, and
     * read by dispatchSessionData to route each typed notification.
     */
    private SessionType sessionType = SessionType.UNDEFINED;
    /**
     * -1 means no count or index yet; at these values the advance step in sessionCountListener
     * never fires.
     */
    private short sessionCount = -1;
    private short sessionIndex = -1;

    /* listener declarations*/
    private SHNCharacteristicChangedListener rawDataListener = new SHNCharacteristicChangedListener() {
        @Override
        public void onCharacteristicChanged(SHNCharacteristic shnCharacteristic, byte[] bytes) {
            notifyRawData(bytes);
        }
    };

    private SHNCharacteristicChangedListener typedDataListener = new SHNCharacteristicChangedListener() {
        @Override
        public void onCharacteristicChanged(SHNCharacteristic shnCharacteristic, byte[] bytes) {
            dispatchSessionData(bytes);
        }
    };

    private SHNCharacteristicChangedListener stateListener = new SHNCharacteristicChangedListener() {
        @Override
        public void onCharacteristicChanged(SHNCharacteristic shnCharacteristic, byte[] bytes) {
            // The first byte is widened from a signed byte, so 0xFF arrives as -1 rather than 255.
            if (dataCallback != null)
                dataCallback.onStateChanged(bytes[0]);
        }
    };

    private SessionDataCallback dataCallback;

    /**
     * These field initializers run after super(serviceUuid, serviceCharacteristics) has returned,
     * so the base class is already built with the UUID set when each characteristic is looked up.
     */
    private final SHNCharacteristic sessionIdCharacteristic = getSHNCharacteristic(sessionIdUuid);
    private final SHNCharacteristic sessionDataCharacteristic = getSHNCharacteristic(sessionDataUuid);
    private final SHNCharacteristic sessionTypeCharacteristic = getSHNCharacteristic(sessionTypeUuid);
    private final SHNCharacteristic requestedSessionCharacteristic = getSHNCharacteristic(requestedSessionUuid);
    private final SHNCharacteristic sessionControlCharacteristic = getSHNCharacteristic(sessionControlUuid);
    private final SHNCharacteristic latestSessionIdCharacteristic = getSHNCharacteristic(latestSessionIdUuid);

    public SessionStorageService() {
        super(serviceUuid, serviceCharacteristics);
    }

    /**
     * The callback method is chosen from sessionType, not from anything inside the notification
     * itself.
     */
    private void dispatchSessionData(byte[] content) {
        if (dataCallback == null) return;
        switch (sessionType) {
            case ROUTINE_SESSION:
                dataCallback.onRoutineSessionData(content);
                break;
            case BRUSH_HEAD_REPLACEMENT_DATA:
                dataCallback.onElviVikReplacementData(content);
                break;
            case GYRO_COMPENSATION_DATA:
                dataCallback.onGyroCompensationData(content);
                break;
            case BRUSH_ID:
                dataCallback.onBrushIdData(content);
                break;
            case SESSION_SUMMARY:
                dataCallback.onSessionSummaryData(content);
                break;
            case ACC_GYRO:
                dataCallback.onAccGyroData(content);
                break;
            case PRESSURE:
                dataCallback.onPressureData(content);
                break;
            // Data for these types, and any data that arrives before the first writeSessionType,
            // is logged as an error and dropped.
            case UNDEFINED:
            case DIAGNOSTICS:
            case TEMP:
            default:
                Log.e("SessionStorageService", "Undefined session type set!");
                break;
        }
    }

    private void notifyRawData(byte[] content) {
        if (dataCallback != null)
            dataCallback.onRawData(content);
    }

    /**
     * Disabling clears the listener as well as the notification; enabling installs the listener
     * before notifications are requested.
     */
    private void configureNotification(SHNCharacteristic characteristic, SHNCharacteristicChangedListener listener, boolean notify, SHNCommandResultReporter reporter) {
        characteristic.setShnCharacteristicChangedListener(notify ? listener : null);
        characteristic.setNotification(notify, reporter);
    }

    //Reads session id of the latest completed routine session
    public void readLatestSessionId(final LatestSessionIdCallback callback) {
        latestSessionIdCharacteristic.read(new SHNCommandResultReporter() {
            @Override
            public void reportResult(SHNResult shnResult, byte[] bytes) {
                // On any result other than SHNOk the callback still runs with 0 and the failing
                // result, so callers must check the result before trusting the id.
                short latestId = 0;
                if (shnResult == SHNResult.SHNOk) {
                    latestId = SessionBytes.toShort(bytes);
                }
                if (callback != null) callback.onSessionIdRead(latestId, shnResult);
            }
        });
    }

    public void readSessionId(final SessionIdCallback callback) {
        sessionIdCharacteristic.read(new SHNCommandResultReporter() {
            @Override
            public void reportResult(SHNResult shnResult, byte[] bytes) {
                // Like readLatestSessionId: 0 plus the failing result on error, and a null
                // callback is allowed.
                short sessionId = 0;
                if (shnResult == SHNResult.SHNOk) {
                    sessionId = SessionBytes.toShort(bytes);
                }
                if (callback != null) callback.onSessionIdRead(sessionId, shnResult);
            }
        });
    }

    /**
     * Replaces any earlier callback; null makes every listener here drop its data silently.
     */
    public void setDataCallback(SessionDataCallback dataCallback) {
        this.dataCallback = dataCallback;
    }

    public void enableNotifications(boolean enable, SHNResultListener listener) {
        // The 3 equals the number of create() calls below, one reporter per characteristic.
        ReporterFactory reporterFactory = new ReporterFactory(listener, 3);
        configureNotification(requestedSessionCharacteristic, rawDataListener, enable, reporterFactory.create());
        configureNotification(sessionDataCharacteristic, typedDataListener, enable, reporterFactory.create());
        configureNotification(sessionControlCharacteristic, stateListener, enable, reporterFactory.create());
    }

    /**
     * The listener is called without a null check, so it must not be null.
     */
    public void requestSession(short sessionId, final SHNResultListener listener) {
        final byte[] bytes = SessionBytes.toBytes(sessionId);
        requestedSessionCharacteristic.write(bytes, new SHNCommandResultReporter() {
            @Override
            public void reportResult(SHNResult shnResult, byte[] bytes) {
                listener.onActionCompleted(shnResult);
            }
        });
    }

    public void sendControl(byte controlCode, final SHNResultListener listener) {
        sessionControlCharacteristic.write(new byte[]{controlCode}, new SHNCommandResultReporter() {
            @Override
            public void reportResult(SHNResult shnResult, byte[] data) {
                if(listener != null) listener.onActionCompleted(shnResult);
            }
        });
    }

    public void writeSessionType(SessionType sessionType, final SHNResultListener listener) {
        // Stored before the write is sent and kept even if the write fails, so later typed
        // notifications are routed by this type whatever the device answers.
        this.sessionType = sessionType;
        // BRUSH_ID goes out as 4 and SESSION_SUMMARY as 8.
        sessionTypeCharacteristic.write(new byte[]{(byte) sessionType.ordinal()}, new SHNCommandResultReporter() {
            @Override
            public void reportResult(SHNResult shnResult, byte[] bytes) {
                if (listener != null) listener.onActionCompleted(shnResult);
            }
        });
    }

}
