/*
 * Names restore states: in progress, user-settings moment found or missing, and three
 * moment-restore outcomes.
 */
package com.philips.cdp.ohc.pririren.backend.communication

enum class DataRestoreState {
    IN_PROGRESS,
    USER_SETTINGS_MOMENT_FOUND,
    USER_SETTINGS_MOMENT_NOT_FOUND,

    MOMENT_RESTORE_FAILED,
    MOMENT_RESTORE_FAILED_DUE_TO_NETWORK_ERROR,
    MOMENT_RESTORE_COMPLETE
}
