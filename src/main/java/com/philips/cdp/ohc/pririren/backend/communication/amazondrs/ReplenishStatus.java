/*
 * Replenish outcomes: DrsReorderHelper treats the first three as success and the last three as
 * failure.
 */
package com.philips.cdp.ohc.pririren.backend.communication.amazondrs;

public enum ReplenishStatus {
    STANDARD_ORDER_PLACED,
    TEST_ORDER_PLACED,
    ORDER_INPROGRESS,
    REFRESH_TOKEN_FAILED,
    DB_CALL_FAILED,
    REPLENISH_CALL_FAILED;
}
