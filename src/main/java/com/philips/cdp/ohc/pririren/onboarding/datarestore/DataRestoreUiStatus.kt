/*
 * Restore screen states that DataRestoreViewModel publishes through restoreStatus.
 */
package com.philips.cdp.ohc.pririren.onboarding.datarestore

enum class DataRestoreUiStatus {
    RESTORE_COMPLETE,
    RESTORE_IN_PROGRESS,
    RESTORE_NETWORK_ERROR,
    RESTORE_FAILED_RETRY,
    RESTORE_FAILED_RETRY_OVER,
    RESTORE_USER_LOGGED_OUT,
}
