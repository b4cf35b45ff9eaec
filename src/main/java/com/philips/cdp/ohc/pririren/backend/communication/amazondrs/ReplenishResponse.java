/*
 * Replenish response body with read-only getters; nothing in the class assigns detailCode or
 * eventInstanceId.
 */
package com.philips.cdp.ohc.pririren.backend.communication.amazondrs;

public class ReplenishResponse {
    private String detailCode;
    private String eventInstanceId;

    public String getDetailCode() {
        return detailCode;
    }

    public String getEventInstanceId() {
        return eventInstanceId;
    }
}
