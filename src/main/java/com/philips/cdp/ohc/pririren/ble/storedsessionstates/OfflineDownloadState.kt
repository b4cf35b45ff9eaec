/*
 * Tracks an offline download through three states: not started, in progress, completed.
 */
package com.philips.cdp.ohc.pririren.ble.storedsessionstates

enum class OfflineDownloadState {
    NOT_STARTED,
    IN_PROGRESS,
    COMPLETED,
}
