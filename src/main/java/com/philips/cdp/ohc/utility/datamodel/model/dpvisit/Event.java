/*
 * Plain record for one DentalProfessionalVisit row, pairing a profile id with an event id.
 * getContentValues turns it into the column map that EventContainer inserts, and id is only set
 * when a row is read back from a query.
 */
package com.philips.cdp.ohc.utility.datamodel.model.dpvisit;

import android.content.ContentValues;

public class Event {

    private String profileId;
    private String eventId;
    private int id;

    public Event() {

    }

    /**
     * Writes only profileID and eventID, so id never goes into an insert.
     */
    public ContentValues getContentValues() {
        ContentValues contentValues = new ContentValues();

        contentValues.put("profileID", getProfileId());
        contentValues.put("eventID", getEventId());

        return contentValues;
    }

    public String getEventId() {
        return this.eventId;
    }

    public int getId() {
        return this.id;
    }

    public String getProfileId() {
        return this.profileId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }
}
