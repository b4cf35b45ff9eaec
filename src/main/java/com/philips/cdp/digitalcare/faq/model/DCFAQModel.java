/*
 * Gson fills searchRecords from the response field of the same name; it stays null when the
 * response has no such field.
 */
package com.philips.cdp.digitalcare.faq.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * An FAQ search response: its records.
 */
public class DCFAQModel {
    @SerializedName("searchRecords")
    private List<DCFAQSearchRecordsItem> searchRecords;

    public List<DCFAQSearchRecordsItem> getSearchRecords() {
        return searchRecords;
    }
}
