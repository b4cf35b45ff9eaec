/*
 * Outcomes of an order-info lookup: order states plus token, database and call failures.
 */
package com.philips.cdp.ohc.pririren.backend.communication.amazondrs;

public enum OrderInfoStatus {
    PENDING,
    AUTHORIZE,
    SHIPPED,
    CANCELED,
    CLOSED,
    UNKNOWN,
    REFRESH_TOKEN_FAILED,
    DB_CALL_FAILED,
    ORDERINFO_CALL_FAILED,
    PROCESSING;
}
