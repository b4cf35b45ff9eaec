/*
 * Contract for supplying the notifications config response, or null.
 */
package com.philips.cdp.ohc.remoteconfig

import app.notification2.NotificationsResponse

interface ConfigProvider {
    fun getConfig(): NotificationsResponse?
}
