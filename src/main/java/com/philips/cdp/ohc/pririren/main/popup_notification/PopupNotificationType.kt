/*
 * Enumerates popup notification kinds; only IMU_LOCKUP is defined here.
 */
package com.philips.cdp.ohc.pririren.main.popup_notification

enum class PopupNotificationType {
    IMU_LOCKUP
}
