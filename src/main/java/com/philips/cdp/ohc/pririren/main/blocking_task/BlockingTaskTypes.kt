/*
 * Lists the kinds of blocking task the app distinguishes, such as data purge, mandatory upgrades,
 * logout, troubleshooting and account deletion.
 */
package com.philips.cdp.ohc.pririren.main.blocking_task

enum class BlockingTaskTypes {
    DATA_PURGE,
    MET_SUNSET,
    MANDATORY_APP_UPGRADE,
    PIM_MIGRATING,
    USER_LOGOUT,
    MANDATORY_CONSENT_UPGRADE,
    HANDLE_APP_UPGRADE,
    TERMS_AND_CONDITION_UPGRADE,
    PRIVACY_UPGRADE,
    VENTURE_DD_CO_NOTIFIED,
    TROUBLESHOOT_SYNC,
    TROUBLESHOOT_RECONNECT,
    ACCOUNT_DELETE_REQUESTED,
    BLACK_FRIDAY_SALE_PROMOTION
}
