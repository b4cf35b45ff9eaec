/*
 * Holds one brushing session as a plain record on top of DataSync and turns it into ContentValues
 * rows for the database. Numeric fields start at VALUE_DEFAULT (-1) until set, and sessions sort
 * by end time. getContentValues builds the full row and, on its first call, stamps
 * sessionTimestamp on the object itself. getContentValuesToUpdate and
 * getContentValuesForInactivation build narrower rows that always reset synced to 0. isTongueClean
 * derives the session kind from the mode string or from the downward-time ratio, asking
 * FeatureProvider only as the last check.
 */
package com.philips.cdp.ohc.utility.datamodel.model.session;

import android.content.ContentValues;

import com.philips.cdp.ohc.handlefeature.FeatureProvider;
import com.philips.cdp.ohc.utility.datamodel.model.DataSync;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Session extends DataSync implements Comparable<Session> {

    /**
     * Source-retention int codes for sessionInValidity: 0 means valid, and each nonzero value
     * names one reason for rejecting the session.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SessionInValidity {
        int VALID = 0x00;
        int INVALID_FUTURE = 0x01;
        int INVALID_PAST_1970 = 0x02;
        int INVALID_LINEAR_DATA_SYNC_SKIP = 0x03;
        int INVALID_CONSOLIDATED = 0x04;
        int INVALID_CORRUPTED_ROUTINE_SESSION = 0x05;
        int INVALID_CORRUPTED_BRUSH_HEAD = 0x06;
        int INVALID_INCOMPLETE = 0x07;
        int INVALID_SESSION_DURATION = 0x08;
        int INVALID_SESSION_TIMESTAMP = 0x09;
        int INVALID_BRUSHING_MODE = 0x0A;
        int INVALID_SACP_TIMEOUT_ROUTINE_SESSION = 0x0B;
        int INVALID_SACP_TIMEOUT_BRUSH_HEAD = 0x0C;
        int INVALID_SACP_ERROR_ROUTINE_SESSION = 0x0D;
        int INVALID_SACP_ERROR_BRUSH_HEAD = 0x0E;
    }

    /**
     * Marks a numeric field as not yet set; for example, elviVikWear starts at -1.0 and duration
     * starts at -1.
     */
    public static final int VALUE_DEFAULT = -1;

    private long id;
    /**
     * The field is a long, but setSessionId takes an int, which is widened on assignment.
     */
    private long sessionId = VALUE_DEFAULT;
    private double elviVikWear = VALUE_DEFAULT;
    private String sourceType;
    private String sourceId;
    private String brushingMode;
    private int purpose;
    private String pelveRixVersion;
    private String fwVersion;
    private String algorithmVersion;
    private String appVersion;
    private long startTime = VALUE_DEFAULT;
    private long endTime = VALUE_DEFAULT;
    private String profileID;
    /**
     * Int flag rather than boolean; it is written to the "isConsolidated" column in both the full
     * row and the update row.
     */
    private int isConsolidatedSession = 0;
    private int duration = VALUE_DEFAULT;
    private int downwardTime = VALUE_DEFAULT;
    private String bhSerialNumber;
    private int elviVikType = VALUE_DEFAULT;
    private int elviVikRingId = VALUE_DEFAULT;
    private int intensity = VALUE_DEFAULT;
    private int scrubbingFeedback = VALUE_DEFAULT;
    private int adaptiveIntensity = VALUE_DEFAULT;
    private int pressureFeedback = VALUE_DEFAULT;
    private int pressureCount = VALUE_DEFAULT;
    private int scrubbingCount = VALUE_DEFAULT;
    /**
     * Zero means not yet stamped; getContentValues replaces 0 with the current time and keeps that
     * value.
     */
    private long sessionTimestamp = 0;
    /**
     * Holds one SessionInValidity code, 0 (VALID) by default.
     */
    private int sessionInValidity = 0;
    private boolean isBaseline = false;
    /**
     * Only setIsMomentTypeBaseline changes this field, and only to true; no ContentValues built
     * here include it.
     */
    private boolean isMomentTypeBaseline = false;
    /**
     * Defaults to -1 and is written to the "faultySessionId" column.
     */
    private long faultySessionIdFromHandle = -1;
    private int pelveRixScoreVersion;
    private String tagOfflineSegmentDataMissing;

    @Override
    public int compareTo(Session session) {
        return Long.compare(endTime, session.endTime);
    }

    /**
     * Reads the onboarded handle's feature set from the FeatureProvider singleton; isTongueClean
     * reaches this only after its cheaper checks pass.
     */
    private boolean doesHandleSupportsTongueCleanMode() {
        return FeatureProvider.getInstance().getOnBoardedHandleFeature().isTongueCleanSupported();
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getSessionId() {
        return sessionId;
    }

    public void setSessionId(int sessionId) {
        this.sessionId = sessionId;
    }

    public double getElviVikWear() {
        return elviVikWear;
    }

    public void setElviVikWear(double elviVikWear) {
        this.elviVikWear = elviVikWear;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getBrushingMode() {
        return brushingMode;
    }

    public void setBrushingMode(String brushingMode) {
        this.brushingMode = brushingMode;
    }

    public int getPurpose() {
        return purpose;
    }

    public void setPurpose(int purpose) {
        this.purpose = purpose;
    }

    public String getPelveRixVersion() {
        return pelveRixVersion;
    }

    public void setPelveRixVersion(String pelveRixVersion) {
        this.pelveRixVersion = pelveRixVersion;
    }

    public String getFwVersion() {
        return fwVersion;
    }

    public void setFwVersion(String fwVersion) {
        this.fwVersion = fwVersion;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getProfileID() {
        return profileID;
    }

    public void setProfileID(String profileID) {
        this.profileID = profileID;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getIsConsolidatedSession() {
        return isConsolidatedSession;
    }

    public void setIsConsolidatedSession(int isConsolidatedSession) {
        this.isConsolidatedSession = isConsolidatedSession;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getTagOfflineSegmentDataMissing() {
        return tagOfflineSegmentDataMissing;
    }

    public void setTagOfflineSegmentDataMissing(String tagOfflineSegmentDataMissing) {
        this.tagOfflineSegmentDataMissing = tagOfflineSegmentDataMissing;
    }

    public int getDownwardTime() {
        return downwardTime;
    }

    public void setDownwardTime(int downwardTime) {
        this.downwardTime = downwardTime;
    }

    public String getBhSerialNumber() {
        return bhSerialNumber;
    }

    public void setBhSerialNumber(String bhSerialNumber) {
        this.bhSerialNumber = bhSerialNumber;
    }

    public int getElviVikType() {
        return elviVikType;
    }

    public void setElviVikType(int elviVikType) {
        this.elviVikType = elviVikType;
    }

    public int getElviVikRingId() {
        return elviVikRingId;
    }

    public void setElviVikRingId(int elviVikRingId) {
        this.elviVikRingId = elviVikRingId;
    }

    public int getIntensity() {
        return intensity;
    }

    public void setIntensity(int intensity) {
        this.intensity = intensity;
    }

    public int getScrubbingFeedback() {
        return scrubbingFeedback;
    }

    public void setScrubbingFeedback(int scrubbingFeedback) {
        this.scrubbingFeedback = scrubbingFeedback;
    }

    public int getAdaptiveIntensity() {
        return adaptiveIntensity;
    }

    public void setAdaptiveIntensity(int adaptiveIntensity) {
        this.adaptiveIntensity = adaptiveIntensity;
    }

    public int getPressureFeedback() {
        return pressureFeedback;
    }

    public void setPressureFeedback(int pressureFeedback) {
        this.pressureFeedback = pressureFeedback;
    }

    public int getPressureCount() {
        return pressureCount;
    }

    public void setPressureCount(int pressureCount) {
        this.pressureCount = pressureCount;
    }

    public int getScrubbingCount() {
        return scrubbingCount;
    }

    public void setScrubbingCount(int scrubbingCount) {
        this.scrubbingCount = scrubbingCount;
    }

    public String getAlgorithmVersion() {
        return algorithmVersion;
    }

    public void setAlgorithmVersion(String algorithmVersion) {
        this.algorithmVersion = algorithmVersion;
    }

    public long getSessionTimestamp() {
        return sessionTimestamp;
    }

    public void setSessionTimestamp(long sessionTimestamp) {
        this.sessionTimestamp = sessionTimestamp;
    }

    /**
     * Returns the int field widened to long.
     */
    public long getSessionInValidity() {
        return sessionInValidity;
    }

    public void setSessionInValidity(int sessionInValidity) {
        this.sessionInValidity = sessionInValidity;
    }

    public void setIsBaseline(boolean isBaseline) {
        this.isBaseline = isBaseline;
    }

    public boolean isBaseline() {
        return isBaseline;
    }

    public boolean isMomentTypeBaseline() {
        return isMomentTypeBaseline;
    }
    /**
     * Takes no argument and can only switch the flag on.
     */
    public void setIsMomentTypeBaseline() {
        this.isMomentTypeBaseline = true;
    }

    /**
     * Every purpose value other than 3 counts as connected, including the default 0.
     */
    public boolean isConnectedSession() {
        return purpose != 3;
    }

    public long getFaultySessionIdFromHandle() {
        return faultySessionIdFromHandle;
    }

    public void setFaultySessionIdFromHandle(long faultySessionIdFromHandle) {
        this.faultySessionIdFromHandle = faultySessionIdFromHandle;
    }

    /**
     * An explicit "TONGUE_CLEAN" mode wins at once. Otherwise only a bhSerialNumber of exactly "0"
     * can qualify, and only through the downward-time ratio.
     */
    public boolean isTongueClean() {
        if (getBrushingMode() != null && getBrushingMode().equals("TONGUE_CLEAN"))
            return true;
        // "0".equals keeps a null bhSerialNumber from throwing and lets it fall to false.
        if ("0".equals(bhSerialNumber)) {
            // mostly brushed facing downwards counts as tongue cleaning
            float ration = ((float) downwardTime / duration);
            // The test is strictly greater, so 0.95 passes and 0.9 fails. NaN fails every
            // comparison. The checks run left to right, so the feature lookup happens only after
            // the ratio and sourceType pass.
            return ((ration) > 0.9F)
                    && getSourceType() != null
                    && doesHandleSupportsTongueCleanMode();
        } else
            return false;
    }

    public void setPelveRixScoreVersion(int pelveRixScoreVersion) {
        this.pelveRixScoreVersion = pelveRixScoreVersion;
    }

    public int getPelveRixScoreVersion() {
        return pelveRixScoreVersion;
    }

    @Override
    public String toString() {
        return " _id : " + id + " session_id : " + sessionId +
                " elviVikWear : " + elviVikWear +
                " sourceType : " + sourceType +
                " sourceId : " + sourceId +
                " brushingMode : " + brushingMode +
                " purpose : " + purpose +
                " pelveRixVersion : " + pelveRixVersion +
                " fwVersion : " + fwVersion +
                " appVersion : " + appVersion +
                " algorithmVersion : " + algorithmVersion +
                " startTime : " + startTime +
                " endTime : " + endTime +
                " duration : " + duration +
                " isConsolidatedSession : " + isConsolidatedSession +
                " profileID : " + profileID +
                " version : " + getVersion() +
                " downwardTime : " + downwardTime +
                " bhSerialNumber : " + bhSerialNumber +
                " elviVikType : " + elviVikType +
                " elviVikRingId : " + elviVikRingId +
                " intensity : " + intensity +
                " pressureCount : " + pressureCount +
                " isSynced : " + isSynced() +
                " active : " + isActive() +
                " session_timestamp : " + sessionTimestamp +
                " sessionInValidity : " + sessionInValidity +
                " pelveRixScoreVersion : " + pelveRixScoreVersion +
                " scrubbingFeedback : " + scrubbingFeedback +
                " adaptiveIntensity : " + adaptiveIntensity +
                " pressureFeedback : " + pressureFeedback;
    }

    @Override
    public ContentValues getContentValues() {
        // Column names differ from field names in places: pelveRixVersion is stored as
        // "mmVersion", intensity as "handleIntensity", downwardTime as "downTime", and
        // bhSerialNumber as "rfid". Keep these in step with the table definition.
        ContentValues contentValues = super.getContentValues();
        contentValues.put("session_id", sessionId);
        contentValues.put("elviVikWear", elviVikWear);
        contentValues.put("brushingMode", brushingMode);
        contentValues.put("sourceType", sourceType);
        contentValues.put("sourceId", sourceId);
        contentValues.put("purpose", purpose);
        contentValues.put("mmVersion", pelveRixVersion);
        contentValues.put("mmScoreVersion", pelveRixScoreVersion);
        contentValues.put("handleIntensity", intensity);
        contentValues.put("scrubbingFeedback", scrubbingFeedback);
        contentValues.put("adaptiveIntensity", adaptiveIntensity);
        contentValues.put("pressureFeedback", pressureFeedback);
        contentValues.put("algoVersion", algorithmVersion);
        contentValues.put("fwVersion", fwVersion);
        contentValues.put("startTime", startTime);
        contentValues.put("endTime", endTime);
        contentValues.put("duration", duration);
        contentValues.put("downTime", downwardTime);
        contentValues.put("profileID", profileID);
        contentValues.put("isConsolidated", isConsolidatedSession);
        contentValues.put("rfid", bhSerialNumber);
        // The column name starts with a capital P; getContentValuesToUpdate uses the same spelling
        // and must stay in step.
        contentValues.put("PressureCount", pressureCount);
        contentValues.put("sessionInValidity", sessionInValidity);
        contentValues.put("faultySessionId", faultySessionIdFromHandle);
        contentValues.put("isBaseline", isBaseline);
        contentValues.put("scrubbingCount", scrubbingCount);

        // This assigns the field, not just the row value, so the first call fixes the timestamp. A
        // call at time 1000 stores 1000, and a later call at 2000 still writes 1000.
        if (sessionTimestamp == 0) {
            sessionTimestamp = System.currentTimeMillis();
        }

        contentValues.put("session_timestamp", sessionTimestamp);
        return contentValues;
    }

    /**
     * Builds the row from constants alone, reading no field of this object. It sets the row
     * inactive and unsynced and touches no other column.
     */
    public ContentValues getContentValuesForInactivation() {
        ContentValues sessionValues = new ContentValues();
        sessionValues.put("active", 0);
        sessionValues.put("synced", 0);
        return sessionValues;
    }

    /**
     * Carries only the subset of columns rewritten on an update, not the full row from
     * getContentValues, and sessionTimestamp is left out.
     */
    public ContentValues getContentValuesToUpdate() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("elviVikWear", elviVikWear);
        contentValues.put("duration", duration);
        contentValues.put("isConsolidated", isConsolidatedSession);
        contentValues.put("downTime", downwardTime);
        contentValues.put("PressureCount", pressureCount);
        contentValues.put("endTime", endTime);
        // A zero (VALID) code is never written here, so a stored nonzero code survives. For
        // example, a stored 5 stays 5 when this object holds 0.
        if (sessionInValidity != 0) {
            contentValues.put("sessionInValidity", sessionInValidity);
        }

        // Every update marks the row as not synced, whatever values changed.
        contentValues.put("synced", 0);
        return contentValues;
    }
}
