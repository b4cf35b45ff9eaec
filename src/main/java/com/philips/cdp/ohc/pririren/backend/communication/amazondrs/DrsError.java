package com.philips.cdp.ohc.pririren.backend.communication.amazondrs;

/**
 * Why a replenishment request (setup, de-registration, reorder) failed, as the dialogs report it.
 */
public enum DrsError {
    /**
     * no internet connection
     */
    NETWORK_ERROR,
    /**
     * the replenishment service answered with an error
     */
    SERVER_ERROR,
    /**
     * any other failure
     */
    OTHER_ERRORS
}
