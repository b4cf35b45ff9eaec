/*
 * Abstracts a source of devices as a Compose snapshot state list.
 */
package app.state

import androidx.compose.runtime.snapshots.SnapshotStateList
import app.download.DeviceDetails

internal interface BucketListSource {
    fun getBucketList(): SnapshotStateList<DeviceDetails>
}
