/*
 * Holds one settings row of key, value and purpose strings and turns it into ContentValues whose
 * column names match the SettingsPreference table. getContentValues fills all three columns for
 * inserts, while getContentValuesForUpdate leaves key out because updates find the row by key.
 */
package com.philips.cdp.ohc.utility.datamodel.model.settingspreference;

import android.content.ContentValues;

public class SettingsPreference {

    /**
     * The container uses this constructor when it reads a cursor row, then fills the fields
     * through the setters.
     */
    public SettingsPreference() {
    }
    private String key;
    private String value;
    private String purpose;

    public SettingsPreference(String key, String value, String purpose) {
        this.key = key;
        this.value = value;
        this.purpose = purpose;
    }

    public ContentValues getContentValues() {
        ContentValues contentValues = new ContentValues();

        contentValues.put("key", this.key);
        contentValues.put("value", this.value);
        contentValues.put("purpose", this.purpose);

        return contentValues;
    }

    /**
     * Key is left out so an update never rewrites the column it is matched on; a null value is
     * still put and stored as NULL.
     */
    public ContentValues getContentValuesForUpdate() {
        ContentValues contentValues = new ContentValues();

        contentValues.put("value", this.value);
        contentValues.put("purpose", this.purpose);

        return contentValues;
    }

    public String getKey() {
        return key;
    }

    public String getPurpose() {
        return purpose;
    }

    public String getValue() {
        return value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "SettingsPreference { "
                + "key" + " = " + this.key
                + ", " + "value" + " = " + this.value
                + ", " + "purpose" + " = " + this.purpose + "}";
    }
}
