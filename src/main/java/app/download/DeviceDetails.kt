package app.download

import android.graphics.drawable.Drawable

/**
 * Details of a device: its name, id, image and whether it is active and connected.
 */
data class DeviceDetails(
    val name: String,
    val deviceId: Int,
    val image: Drawable,
    val isActiveDevice: Boolean,
    val isDeviceConnected: Boolean
)
