/*
 * Plain holder for the four DRS values that AmazonDrsSettingsHelper reads and writes under the
 * "amazon_drs" purpose. It has no validation, and any field may be null when its stored key is
 * absent.
 */
package com.philips.cdp.ohc.pririren.backend.communication.amazondrs;

public class AmazonDrsInfo {

    private String clientId;
    private String accessToken;
    /**
     * Stored under the key "refreshToken", not "refreshAccessToken". The helper maps the two both
     * ways, so a stored value reads back into this field.
     */
    private String refreshAccessToken;
    private String eventInstanceId;

    public String getAccessToken() {
        return accessToken;
    }

    public String getClientId() {
        return clientId;
    }

    public String getEventInstanceId() {
        return eventInstanceId;
    }

    public String getRefreshAccessToken() {
        return refreshAccessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setEventInstanceId(String eventInstanceId) {
        this.eventInstanceId = eventInstanceId;
    }

    public void setRefreshAccessToken(String refreshAccessToken) {
        this.refreshAccessToken = refreshAccessToken;
    }

    /**
     * A set token prints as *** and an unset one as null, so logs show whether a token exists.
     * clientId and eventInstanceId print unmasked.
     */
    @Override
    public String toString() {
        // tokens are masked so they never end up in logs
        return "AmazonDrsInfo { client_id = " + clientId +
                ", accessToken = " + (accessToken != null ? "***" : null) +
                ", refreshAccessToken = " + (refreshAccessToken != null ? "***" : null) +
                ", eventInstanceId = " + eventInstanceId + "}";
    }
}
