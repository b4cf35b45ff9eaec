/*
 * Holds one stored moment, made up of a row id, an owning profile and a timestamp. It turns that
 * moment, along with the sync fields inherited from DataSync, into ContentValues for a content
 * provider. getContentValues gives the full row, and getDataCoreContentValues gives only the sync
 * fields.
 */
package com.philips.cdp.ohc.utility.datamodel.model.moment;

import android.content.ContentValues;

import com.philips.cdp.ohc.utility.datamodel.model.DataSync;

public class Moment extends DataSync {
    private int id;
    private String profileId;
    private long timeStamp;

    /**
     * Flags are written as 1 or 0, matching how MomentContainer reads them back, where any
     * non-zero value counts as true. id is not written.
     */
    @Override
    public ContentValues getContentValues(){
        ContentValues values = new ContentValues();
        values.put("profileID", profileId);
        values.put("timestamp",timeStamp);
        values.put("version",getVersion());
        values.put("dc_id",getGuid());
        values.put("active",isActive() ? 1 : 0);
        values.put("synced",isSynced() ? 1 : 0);
        return values;
    }

    /**
     * Holds no profile or timestamp, so an update with these values leaves those columns
     * unchanged. The flags go in as booleans here, not the 1/0 ints used above.
     */
    public ContentValues getDataCoreContentValues(){
        ContentValues values = new ContentValues();
        values.put("synced",isSynced());
        values.put("active",isActive());
        values.put("dc_id",getGuid());
        values.put("version",getVersion());
        return values;
    }

    public int getId() {
        return id;
    }

    public String getProfileId() {
        return profileId;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setId(final int id) {
        this.id = id;
    }

    public void setProfileId(final String mProfileId) {
        this.profileId = mProfileId;
    }

    public void setTimeStamp(final long mTimeStamp) {
        this.timeStamp = mTimeStamp;
    }
}
