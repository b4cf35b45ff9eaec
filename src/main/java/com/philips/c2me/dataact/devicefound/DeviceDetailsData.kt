/*
 * Holds one device entry's values; only isDeviceSelected is var, so the selection can change in
 * place while the other fields stay fixed.
 */
package com.philips.c2me.dataact.devicefound

import android.graphics.drawable.Drawable

data class DeviceDetailsData(val name: String,
                             val deviceId: Int,
                             val image: Drawable,
                             val isActiveDevice: Boolean,
                             val isDeviceConnected: Boolean,
                             var isDeviceSelected: Boolean)
