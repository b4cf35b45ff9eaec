/*
 * Reads the devices list from the shared LaunchController configuration on each call.
 */
package app.state

import androidx.compose.runtime.snapshots.SnapshotStateList
import app.download.DeviceDetails
import app.download.LaunchController

/**
 * Provides the bucket list from LaunchController.
 */
internal class BucketListProvider {

    fun getBucketList(): SnapshotStateList<DeviceDetails> = LaunchController.configuration.devices
}
