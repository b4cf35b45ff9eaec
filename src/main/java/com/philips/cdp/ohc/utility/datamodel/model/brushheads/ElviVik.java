/*
 * A brush-head record that is passed between Android components as a Parcelable and saved as
 * database rows of several shapes through ContentValues. Callers fill it through setters, then
 * pick the row shape they need: the full row with the sync fields from DataSync, a partial row for
 * an update, a percentage-only row, or a sync-only row. The session methods turn the lifetime
 * limit and usage into whole sessions, dividing by a session length chosen from the model id.
 */
package com.philips.cdp.ohc.utility.datamodel.model.brushheads;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

import com.philips.cdp.ohc.utility.datamodel.model.DataSync;
import com.philips.cdp.ohc.utility.helper.PririrenConstants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * ElviVik- holds the information of the elvivik
 *
 */

public class ElviVik extends DataSync implements Parcelable {

    public static final String DEFAULT_NON_RF_BH_SERIAL_NUMBER ="0";

    private String profileId;

    private String serialNumber;

    /**
     * Same unit as the mode duration, so dividing by it gives sessions, as getSessionsLimit and
     * getSessionsUsed do.
     */
    private int lifeTimeLimit;

    private int lifeTimeUsage;

    private int status;

    private long lastConnectedTime;

    private int modelId;

    private int ringId;

    private int elviVikZone;

    /**
     * Not computed in this class; it is only stored under elviVikPercent and parceled.
     */
    private float usedPercentage;

    /**
     * Session length used as the divisor for every model except the tongue-clean type.
     */
    private static final int MODE_DURATION = 120;

    private static final int MODE_DURATION_TONGUE_CLEAN = 20;

    /**
     * Source-only int constants for elviVikZone and the zone column; setElviVikZone does not check
     * that a value is one of them.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ElviVikZone {
        int NORMAL = 0;
        int WARNING = 1;
        int EXPIRED = 2;
        int READY_TO_ORDER_IN_EXPIRED = 3;
        int ORDER_COMPLETED_IN_WARNING = 4;
        int ORDER_COMPLETED = 5;
        int WARNING_IN_NON_DRS = 6;
        int EXPIRED_IN_NON_DRS = 7;
        int WARNING_IN_DRS_PAUSE = 8;
        int EXPIRED_IN_DRS_PAUSE = 9;
    }

    public ElviVik() {
    }

    /**
     * Reads must stay in exactly the order writeToParcel writes them. Fields not written there,
     * such as elviVikZone, come back at their default, so the zone is 0 (NORMAL).
     */
    private ElviVik(Parcel in) {
        modelId = in.readInt();
        ringId = in.readInt();
        profileId = in.readString();
        serialNumber = in.readString();
        lifeTimeLimit = in.readInt();
        lifeTimeUsage = in.readInt();
        status = in.readInt();
        lastConnectedTime = in.readLong();
        usedPercentage = in.readFloat();
    }

    /**
     * Parcelable needs this static CREATOR to rebuild instances and arrays on the receiving side.
     */
    public static final Creator<ElviVik> CREATOR = new Creator<ElviVik>() {
        @Override
        public ElviVik createFromParcel(Parcel in) {
            return new ElviVik(in);
        }

        @Override
        public ElviVik[] newArray(int size) {
            return new ElviVik[size];
        }
    };

    /**
     * A partial row without version, dc_id, active or elviVikPercent. A caller using these
     * values for an update leaves those columns as they are.
     */
    public ContentValues getBHUpdatedContentValues() {
        ContentValues values = new ContentValues();
        values.put("profileID", getProfileId());
        values.put("serialNumber", getSerialNumber());
        values.put("lifeTimeUsage", getLifeTimeUsage());
        values.put("lifeTimeLimit", getLifeTimeLimit());
        values.put("status", getStatus());
        values.put("modelId", getModelId());
        values.put("ringId", getRingId());
        // Booleans are stored as 1 or 0 because ContentValues has no direct mapping to an SQLite
        // boolean.
        values.put("synced", isSynced() ? 1 : 0);
        values.put("lastConnectedTime", getLastConnectedTime());
        values.put("zone", getElviVikZone());
        return values;
    }

    /**
     * Identity columns plus the percentage, for updating only elviVikPercent.
     */
    public ContentValues getBHPercentUpdatedContentValues() {
        ContentValues values = new ContentValues();
        values.put("profileID", getProfileId());
        values.put("serialNumber", getSerialNumber());
        values.put("modelId", getModelId());
        values.put("ringId", getRingId());
        values.put("elviVikPercent", usedPercentage);

        return values;
    }

    @Override
    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();

        values.put("profileID", getProfileId());
        values.put("lifeTimeUsage", getLifeTimeUsage());
        values.put("lifeTimeLimit", getLifeTimeLimit());
        values.put("lastConnectedTime", getLastConnectedTime());
        values.put("serialNumber", getSerialNumber());
        values.put("status", getStatus());
        values.put("modelId", getModelId());
        values.put("ringId", getRingId());
        // version and dc_id come from DataSync, via getVersion and getGuid, so the full row
        // carries the sync bookkeeping along with the brush-head data.
        values.put("version", getVersion());
        values.put("dc_id", getGuid());
        values.put("synced", isSynced() ? 1 : 0);
        values.put("active", isActive() ? 1 : 0);
        values.put("elviVikPercent", usedPercentage);
        values.put("zone", elviVikZone);
        return values;
    }

    /**
     * Builds a row touching only version, dc_id and synced, so an update with it leaves the usage
     * and identity columns untouched.
     */
    public ContentValues getContentValuesForCloud() {
        ContentValues values = new ContentValues();
        values.put("version", getVersion());
        values.put("dc_id", getGuid());
        values.put("synced", isSynced() ? 1 : 0);
        return values;
    }

    public int getElviVikZone() {
        return elviVikZone;
    }

    public long getLastConnectedTime() {
        return lastConnectedTime;
    }

    public int getLifeTimeLimit() {
        return lifeTimeLimit;
    }

    public int getLifeTimeUsage() {
        return lifeTimeUsage;
    }

    public int getModelId() {
        return modelId;
    }

    public int getRingId() {
        return ringId;
    }

    public String getProfileId() {
        return profileId;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public int getStatus() {
        return status;
    }

    public float getUsedPercentage() {
        return usedPercentage;
    }

    public void setElviVikZone(int elviVikZone) {
        this.elviVikZone = elviVikZone;
    }

    public void setLastConnectedTime(long lastConnectedTime) {
        this.lastConnectedTime = lastConnectedTime;
    }

    public void setLifeTimeLimit(int lifeTimeLimit) {
        this.lifeTimeLimit = lifeTimeLimit;
    }

    public void setLifeTimeUsage(int lifeTimeUsage) {
        this.lifeTimeUsage = lifeTimeUsage;
    }

    public void setModelId(int modelId) {
        this.modelId = modelId;
    }

    public void setRingId(int ringId) {
        this.ringId = ringId;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUsedPercentage(float usedPercentage) {
        this.usedPercentage = usedPercentage;
    }

    /**
     * Integer division drops the remainder: a limit of 1000 and usage of 400 at 120 per session
     * gives 600/120 = 5. With usage 1300, -300/120 truncates to -2, which is clamped to 0.
     */
    public int getSessionLeftCount() {
        int sessionLeft = (getLifeTimeLimit() - getLifeTimeUsage()) / getModeDuration();
        if (sessionLeft < 0) {
            sessionLeft = 0;
        }
        return sessionLeft;
    }

    /**
     * Truncates, so a limit of 1000 at 120 per session counts as 8 sessions.
     */
    public int getSessionsLimit() {
        return getLifeTimeLimit() / getModeDuration();
    }

    public int getSessionsUsed() {
        return getLifeTimeUsage() / getModeDuration();
    }

    /**
     * Despite its name, the argument is a session count. Eight sessions at 120 give 960, so this
     * only inverts getSessionsUsed for exact multiples of the duration.
     */
    public int convertSessionToLifeTime(int lifeTimeUsage) {

        return lifeTimeUsage * getModeDuration();
    }

    /**
     * Compares the stored model id against the enum's ordinal, so reordering BRUSH_HEAD_TYPES
     * changes which model gets the short duration. For the tongue-clean model, a limit of 1000
     * gives 50 sessions.
     */
    public int getModeDuration() {
        if (getModelId() == PririrenConstants.BRUSH_HEAD_TYPES.TONGUE_CLEAN.ordinal()) {
            return MODE_DURATION_TONGUE_CLEAN;
        }

        return MODE_DURATION;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // The private Parcel constructor reads these back in exactly this order. The superclass
        // sync fields are not written, so a copy rebuilt from the parcel does not carry them.
        dest.writeInt(modelId);
        dest.writeInt(ringId);
        dest.writeString(profileId);
        dest.writeString(serialNumber);
        dest.writeInt(lifeTimeLimit);
        dest.writeInt(lifeTimeUsage);
        dest.writeInt(status);
        dest.writeLong(lastConnectedTime);
        dest.writeFloat(usedPercentage);
    }

}
