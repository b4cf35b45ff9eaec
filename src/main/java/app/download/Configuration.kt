package app.download

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.philips.c2me.dataact.DataActLogger
import com.philips.c2me.dataact.model.ContentAlignment

/**
 * Settings for one download flow; devices is a SnapshotStateList, so Compose readers recompose
 * when it changes.
 */
data class Configuration(
    val devices: SnapshotStateList<DeviceDetails>,
    val onDeviceSelection: (List<DeviceDetails>) -> Unit,
    val autoDeleteAfterDays: Int,
    val userInterfaceTexts: UserInterfaceTexts?,
    val analytics: DataActLogger,
    val alignment: ContentAlignment,
    val folderNameConfig: FolderNameConfig?,
    val onExit: () -> Unit,
)

/**
 * Texts a host may hand in for the data-act screens; no screen reads any yet.
 */
class UserInterfaceTexts
