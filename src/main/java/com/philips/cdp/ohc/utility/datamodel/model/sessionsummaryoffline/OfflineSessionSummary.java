/*
 * Holds one offline session summary: upper and lower values for scrubbing, pressure and coverage,
 * its own row id, and the id of the session it belongs to. getContentValues turns it into a row of
 * the OfflineSessionSummary table, and the container rebuilds it from a cursor. The column names
 * in both places must therefore match the table definition.
 */
package com.philips.cdp.ohc.utility.datamodel.model.sessionsummaryoffline;

import android.content.ContentValues;

public class OfflineSessionSummary {

    /**
     * Row key read back from the database; only this package can assign it.
     */
    private int id;
    private float scrubbingUpper;
    private float scrubbingLower;
    private float pressureUpper;
    private float pressureLower;
    private float coverageUpper;
    private float coverageLower;
    /**
     * Refers to Sessions._id; an insert needs it set, because the column is NOT NULL.
     */
    private int sessionId;

    /**
     * Puts the six floats and session_id under the table's column names but leaves _id out. Every
     * insert therefore gets a new autoincrement key, even for an object that was read back from
     * the table.
     */
    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        values.put("ScrubbingUpper", Float.valueOf(scrubbingUpper));
        values.put("ScrubbingLower", Float.valueOf(scrubbingLower));
        values.put("PressureUpper", Float.valueOf(pressureUpper));
        values.put("PressureLower", Float.valueOf(pressureLower));
        values.put("CoverageUpper", Float.valueOf(coverageUpper));
        values.put("CoverageLower", Float.valueOf(coverageLower));
        values.put("session_id", Integer.valueOf(sessionId));
        return values;
    }


    public float getCoverageLower() {
        return coverageLower;
    }

    public float getCoverageUpper() {
        return coverageUpper;
    }

    public int getId() {
        return id;
    }

    public float getPressureLower() {
        return pressureLower;
    }

    public float getPressureUpper() {
        return pressureUpper;
    }

    public float getScrubbingLower() {
        return scrubbingLower;
    }

    public float getScrubbingUpper() {
        return scrubbingUpper;
    }

    public int getSessionId() {
        return sessionId;
    }

    public void setCoverageLower(final float coverageLower) {
        this.coverageLower = coverageLower;
    }

    public void setCoverageUpper(final float coverageUpper) {
        this.coverageUpper = coverageUpper;
    }

    /**
     * Package-private, so only code in this package, such as the container's cursor mapping,
     * assigns the row id.
     */
    void setId(final int id) {
        this.id = id;
    }

    public void setPressureLower(final float pressureLower) {
        this.pressureLower = pressureLower;
    }

    public void setPressureUpper(final float pressureUpper) {
        this.pressureUpper = pressureUpper;
    }

    public void setScrubbingLower(final float scrubbingLower) {
        this.scrubbingLower = scrubbingLower;
    }

    public void setScrubbingUpper(final float scrubbingUpper) {
        this.scrubbingUpper = scrubbingUpper;
    }

    public void setSessionId(final int sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Leaves sessionId out of the output.
     */
    @Override
    public String toString() {
        return "OfflineSessionSummary { " +
                "scrubbingLower = " + scrubbingLower +
                ", scrubbingUpper = " + scrubbingUpper +
                ", pressureLower = " + pressureLower +
                ", pressureUpper = " + pressureUpper +
                ", coverageLower = " + coverageLower +
                ", coverageUpper = " + coverageUpper +
                ", id = " + id +
                "}";
    }
}
